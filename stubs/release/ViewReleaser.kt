// Stand-in for DivKit's release view visitor: releasing a view tree closes the subscriptions its views hold.
package release

import android.view.View
import android.view.ViewGroup
import binding.ViewSubscriptions

class ReleaseVisitor(val bindings: ViewSubscriptions) {
    fun visit(view: View) {
        bindings.subscriptions.remove(view)?.forEach(bindings::release)
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }
}

object ViewReleaser {
    @JvmStatic
    fun release(visitor: ReleaseVisitor, view: View) = visitor.visit(view)
}
