/*
 * Handles a click where mode 0 starts speech input through ActivityResolver and any other mode
 * hands the top word to onWordClicked when the left side is speaking.
 */
package listeners

import android.view.View
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import utils.ActivityResolver

class ConversationBottomClickListener(
    private val activity: ConversationActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> ActivityResolver.startSpeechInput(activity, "translation_language", "mic")
            else -> {
                val tts = activity.tts
                if (tts?.isSpeaking() == true) {
                    tts?.stop()
                }
                val text = activity.getBinding().tvWordTop.getText().toString().trim()
                // Nothing happens unless the speaker is LEFT and the activity is active. The top
                // input is filled from tvWordTop only when it is empty, so typed text is kept, yet
                // onWordClicked runs either way.
                if (activity.getSpeaker() == ConversationActivity.Side.LEFT && activity.isActive()) {
                    if (activity.getBinding().etInputTop.getText().toString().trim()
                            .isEmpty()
                    ) {
                        ActivityResolver.hide(activity.getBinding().tvHintTop)
                        ActivityResolver.hide(activity.getBinding().tvWordTop)
                        // Here the top input is made clickable, while ConversationTopClickListener
                        // sets the bottom input non-clickable.
                        activity.getBinding().etInputTop.setClickable(true)
                        activity.getBinding().etInputTop.setText(text)
                        ActivityResolver.hide(activity.getBinding().ivArrowBottom)
                        ActivityResolver.hide(activity.getBinding().ivArrowTop)
                    }
                    activity.onWordClicked(activity.getBinding().etInputTop)
                }
            }
        }
    }
}
