package listeners

import android.view.View
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import utils.ActivityResolver

/**
 * mode 0 stops speech and speaks the top word in rightLang; any other value passes the trimmed
 * word to ActivityResolver.showFullScreen.
 */
class TopWordClickListener(private val activity: ConversationActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val tts = activity.tts
                tts?.stop()
                activity.speak(
                    activity.rightLang,
                    activity.getBinding().tvWordTop.getText().toString().trim()
                )
            }

            else -> ActivityResolver.showFullScreen(
                activity,
                activity.getBinding().tvWordTop.getText().toString().trim()
            )
        }
    }
}
