package translate.all.language.translatorapp.ui.full

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.ActivityResolver

@RunWith(RobolectricTestRunner::class)
class FullScreenActivityTest {
    @Test
    fun showsItsTextAndClosesOnTheBackArrow() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityResolver.speakWord(caller, "bonjour monde")
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup().get()
        assertEquals("bonjour monde", (activity.binding.textView as TextView).text.toString())
        activity.binding.imageView.performClick()
        assertTrue(activity.isFinishing)
    }
}
