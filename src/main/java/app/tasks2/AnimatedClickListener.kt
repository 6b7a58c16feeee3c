/*
 * On click, dismisses an overlay and its panel together. The overlay fades out over 500 ms and the
 * owner is marked hidden at once. After 200 ms the panel slides down by the overlay's height over
 * 500 ms, with PanelDismissListener attached to that slide.
 */
package app.tasks2

import android.view.View
import android.view.ViewGroup
import interpolators.SmoothInterpolator
import translate.all.language.translatorapp.ui.main.MainActivity

class AnimatedClickListener(
    val overlay: ViewGroup,
    val owner: ElementBuilder,
    val panel: ViewGroup,
    val activity: MainActivity,
    val flag: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        overlay.animate().apply {
            alpha(0.0f)
            duration = 500L
            setListener(BlockListBuilder(overlay, 0))
            start()
        }

        owner.isShowing = false
        panel.animate().apply {
            translationY((overlay.height).toFloat())
            startDelay = 200L
            duration = 500L
            interpolator = SmoothInterpolator()
            setListener(PanelDismissListener(activity, panel, owner, flag))
            start()
        }
    }
}
