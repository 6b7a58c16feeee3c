package app.tasks2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity

/**
 * MainActivity's exit panel. [show] fades the overlay in (ActionRunnable 0) and slides the panel up
 * (CallbackRunnable 0); a tap on the overlay or on cancel slides it away (AnimatedClickListener), the
 * confirm button closes the app (ActivityClickListener 0).
 */
class ElementBuilder {
    var isShowing = false

    fun show(activity: MainActivity) {
        val overlay = activity.findViewById<ViewGroup>(R.id.exitOverlay)
        val panel = activity.findViewById<ViewGroup>(R.id.exitPanel)
        isShowing = true
        if (activity.findViewById<ViewGroup>(R.id.exitPanelContainer).childCount == 0) fill(activity, false)
        val close = AnimatedClickListener(overlay, this, panel, activity, false)
        overlay.setOnClickListener(close)
        activity.findViewById<View>(R.id.exitCancel).setOnClickListener(close)
        activity.findViewById<View>(R.id.exitConfirm).setOnClickListener(ActivityClickListener(activity, this, 0))
        overlay.post(ActionRunnable(overlay, 0))
        panel.post(CallbackRunnable(0, panel, overlay))
    }

    /** Puts the panel's message into its container; [animate] fades it in. */
    fun fill(activity: MainActivity, animate: Boolean) {
        val container = activity.findViewById<ViewGroup>(R.id.exitPanelContainer)
        container.addView(TextView(activity).apply { setText(R.string.exit_message) })
        if (animate) ActionRunnable(container, 0).run()
    }
}
