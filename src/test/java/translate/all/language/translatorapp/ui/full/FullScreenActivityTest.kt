package translate.all.language.translatorapp.ui.full

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.ActivityResolver

@RunWith(RobolectricTestRunner::class)
class FullScreenActivityTest {
    @Test
    fun showsItsTextAndClosesOnTheBackArrow() {
        val app = RuntimeEnvironment.getApplication()
        ActivityResolver.speakWord(app, "bonjour monde")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup().get()
        assertEquals("bonjour monde", (activity.binding.textView as TextView).text.toString())
        activity.binding.imageView.performClick()
        assertTrue(activity.isFinishing)
    }
}
