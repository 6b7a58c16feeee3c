package listeners

import android.view.View
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import utils.ActivityResolver

/**
 * mode 0 stops speech and speaks the bottom word in leftLang; any other value passes the trimmed
 * word to ActivityResolver.showFullScreen instead.
 */
class BottomWordClickListener(private val activity: ConversationActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val tts = activity.tts
                tts?.stop()
                activity.speak(
                    activity.leftLang,
                    activity.getBinding().tvWordBottom.getText().toString().trim()
                )
            }

            else -> ActivityResolver.showFullScreen(
                activity,
                activity.getBinding().tvWordBottom.getText().toString().trim()
            )
        }
    }
}
