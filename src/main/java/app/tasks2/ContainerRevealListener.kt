/*
 * When the animation ends, empties the inner view group, hides the container, gives the inner
 * group a minimum height, hands a ReloadTask built from the presenter and animate flag to
 * the activity's lifecycle scope, and then makes another view visible.
 */
package app.tasks2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity

class ContainerRevealListener(
    val activity: MainActivity,
    val container: ViewGroup,
    val presenter: ElementBuilder,
    val animate: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val inner = activity.findViewById<ViewGroup>(R.id.exitPanelContainer)
        inner.removeAllViews()
        container.visibility = View.GONE
        // 250 dp is converted to pixels for the screen density, e.g. 500 px at density 2.0.
        inner.minimumHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            250.0f,
            activity.resources.displayMetrics
        ).toInt()
        activity.lifecycleScope.launch(block = ReloadTask(presenter, activity, animate, null))
        activity.findViewById<View>(R.id.exitPanelContent).visibility = View.VISIBLE
    }
}
