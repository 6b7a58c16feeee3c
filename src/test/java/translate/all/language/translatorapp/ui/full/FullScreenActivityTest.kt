/*
 * Pads the conversation's top word with spaces, taps its full-screen button, builds
 * FullScreenActivity from the intent that was started, and checks that the text arrives trimmed
 * and that the back arrow finishes the screen.
 */
package translate.all.language.translatorapp.ui.full

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import translate.all.language.translatorapp.ui.conversation.ConversationActivity

@RunWith(RobolectricTestRunner::class)
class FullScreenActivityTest {
    @Test
    fun showsTheConversationWordAndClosesOnTheBackArrow() {
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        // The leading and trailing spaces show that the full screen trims the word.
        conversation.binding.tvWordTop.text = " bonjour monde "
        conversation.binding.ivFullTop.performClick()
        val intent = shadowOf(conversation).nextStartedActivity
        val activity = Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup().get()
        assertEquals("bonjour monde", (activity.binding.textView as TextView).text.toString())
        activity.binding.imageView.performClick()
        assertTrue(activity.isFinishing)
    }
}
