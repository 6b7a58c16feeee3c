/*
 * Handles a click where mode 0 acts on the bottom word according to the speaker side, mode 1
 * translates the trimmed top word, and any other mode calls resetResult.
 */
package listeners

import android.view.View
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import utils.ActivityResolver

class ConversationTopClickListener(private val activity: ConversationActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val tts = activity.tts
                if (tts?.isSpeaking() == true) {
                    tts?.stop()
                }
                val text = activity.getBinding().tvWordBottom.getText().toString().trim()
                // With RIGHT speaking and the activity active, the bottom word is moved into an
                // empty bottom input, and the hint, arrows and word are hidden. onWordClicked gets
                // the bottom input even if it already had text.
                if (activity.getSpeaker() == ConversationActivity.Side.RIGHT && activity.isActive()) {
                    if (activity.getBinding().etInputBottom.getText().toString().trim()
                            .isEmpty()
                    ) {
                        ActivityResolver.hide(activity.getBinding().tvHintBottom)
                        ActivityResolver.hide(activity.getBinding().ivArrowBottom)
                        ActivityResolver.hide(activity.getBinding().ivArrowTop)
                        ActivityResolver.hide(activity.getBinding().tvWordBottom)
                        activity.getBinding().etInputBottom.setText(text)
                        activity.getBinding().etInputBottom.setClickable(false)
                    }
                    activity.onWordClicked(activity.getBinding().etInputBottom)
                } else if (activity.getSpeaker() == ConversationActivity.Side.LEFT && activity.isActive()) {
                    activity.speak(activity.leftLang, text)
                }
            }

            1 -> activity.translateText(
                activity.getBinding().tvWordTop.getText().toString().trim()
            )

            else -> activity.resetResult()
        }
    }
}
