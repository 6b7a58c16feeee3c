// Stand-in for androidx.window's window-metrics calculator: the current window bounds of an activity.
package androidx.window.layout

import android.app.Activity
import android.graphics.Rect

class s_2 {
    class Metrics(@JvmField val a: Rect)

    fun a(activity: Activity): Metrics = Metrics(Rect(activity.windowManager.currentWindowMetrics.bounds))

    companion object {
        @JvmField val b = s_2()
    }
}
