/*
 * Handles a click on the bottom panel, with mode choosing the action: 0 resets the bottom side, 1
 * dismisses the activity's dialog, and any other value copies the trimmed bottom word through
 * ActivityResolver.copyText.
 */
package listeners

import android.app.Dialog
import android.view.View
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import utils.ActivityResolver

class BottomPanelResetListener(private val activity: ConversationActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Setting the speaker to NONE makes the speaker checks in the conversation click
                // listeners match neither LEFT nor RIGHT until a side is set again.
                activity.speaker = ConversationActivity.Side.NONE
                val tts = activity.tts
                tts?.stop()
                activity.getBinding().tvWordBottom.setText("")
                ActivityResolver.makeInvisible(activity.getBinding().tvWordBottom)
                activity.clearInput(activity.getBinding().etInputBottom)
                ActivityResolver.hide(activity.getBinding().ivCrossBottom)
                ActivityResolver.hide(activity.getBinding().ivArrowTop)
                ActivityResolver.hide(activity.getBinding().layoutAreaActionsTop)
                ActivityResolver.hide(activity.getBinding().layoutAreaActionsBottom)
            }

            1 -> {
                // A null dialog makes this mode do nothing.
                val dialog: Dialog? = activity.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }

            else -> ActivityResolver.copyText(
                activity,
                activity.getBinding().tvWordBottom.getText().toString().trim()
            )
        }
    }
}
