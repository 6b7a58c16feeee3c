/*
 * Handles a click where mode 0 resets the top side and any other value copies the trimmed top
 * word. Unlike BottomPanelResetListener, mode 1 here copies instead of dismissing a dialog.
 */
package listeners

import android.view.View
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import utils.ActivityResolver

class TopPanelResetListener(private val activity: ConversationActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Setting NONE makes both conversation click listeners skip their LEFT and RIGHT
                // branches until a side is chosen again. Both action areas are hidden, not only
                // the top one.
                activity.speaker = ConversationActivity.Side.NONE
                val tts = activity.tts
                tts?.stop()
                activity.getBinding().tvWordTop.setText("")
                ActivityResolver.makeInvisible(activity.getBinding().tvWordTop)
                activity.clearInput(activity.getBinding().etInputTop)
                ActivityResolver.hide(activity.getBinding().ivCrossTop)
                ActivityResolver.hide(activity.getBinding().ivArrowBottom)
                ActivityResolver.hide(activity.getBinding().layoutAreaActionsTop)
                ActivityResolver.hide(activity.getBinding().layoutAreaActionsBottom)
            }

            else -> ActivityResolver.copyText(
                activity, activity.getBinding().tvWordTop.getText().toString().trim()
            )
        }
    }
}
