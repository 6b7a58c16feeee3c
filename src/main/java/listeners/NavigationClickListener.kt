/*
 * Handles a click whose mode also fixes the host type: 0 and 1 cast host to ConversationActivity
 * and any other value casts it to InputActivity, so a mismatched host throws ClassCastException.
 */
package listeners

import android.view.View
import base.UiHost
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import translate.all.language.translatorapp.ui.inputscreen.InputActivity

class NavigationClickListener(private val host: UiHost, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = host as ConversationActivity
                // The speaker is set to LEFT before swapLanguages runs, so that call runs with the
                // new side already set.
                activity.speaker = ConversationActivity.Side.LEFT
                activity.swapLanguages()
            }

            1 -> {
                val activity = host as ConversationActivity
                activity.translateText(
                    activity.getBinding().tvWordBottom.getText().toString().trim()
                )
            }

            else -> {
                val activity = host as InputActivity
                activity.setInputText(
                    activity.binding.etInputMain.getText().toString().trim()
                )
            }
        }
    }
}
