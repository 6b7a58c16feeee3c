// Stand-in for DivKit's size helpers.
package extensions

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

object SizeExtensions {
    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()
}
