/*
 * Connects an ErrorPanel to a LogStore backed by an ObjectHolder map of error logs. Errors
 * recorded under a tag update the store's count and message. The counter opens an overlay whose
 * buttons copy the message and close the overlay. Closing the panel stops further updates. seen
 * records each state the store publishes.
 */
package app.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import errors.ParsingException
import model.ParsedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tags.Tag

@RunWith(RobolectricTestRunner::class)
class ErrorPanelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val holder = ObjectHolder(LinkedHashMap<String, ErrorLog>())
    private val store = LogStore(holder)
    private val panel = ErrorPanel(FrameLayout(context), store)
    /**
     * Registered before any test step, so seen records every state published.
     */
    private val seen = ArrayList<ErrorViewState>().also { list -> store.observers.add { list.add(it) } }

    @Test
    fun panelShowsErrorsCollectedUnderItsTag() {
        panel.bind(Tag("main"), ParsedData(listOf(ParsingException("MISSING_VALUE", "no text"))))
        // Binding records the parsed error. updateExisting on the same tag returns that entry,
        // which takes a second error.
        holder.updateExisting(Tag("main"), ParsedData(listOf(ParsingException("MISSING_VALUE", "no text"))))!!
            .addError(IllegalStateException("boom", RuntimeException("root")))
        assertEquals(2, store.state.errorCount)
        // A cause is added as "caused by" with its message, and each error is one " - " line under
        // the header.
        assertEquals("Last 25 errors:\n - MISSING_VALUE: no text\n - boom caused by: root", store.state.errorMessage)
        assertEquals(View.VISIBLE, panel.counter.visibility)
        // Counts cover every error; the message lists the last 25.
        repeat(30) { holder.updateExisting(Tag("main"), null)!!.addError(Exception("e$it")) }
        assertEquals(31, seen.last().errorCount)
        // The message keeps the header plus 25 error lines and ends with the newest error, e29.
        assertEquals(26, seen.last().errorMessage.lines().size)
        assertTrue(seen.last().errorMessage.endsWith(" - e29"))
        // An unknown namespace gets no entry.
        assertNull(holder.updateExisting(Tag("other"), null))
    }

    @Test
    fun counterOpensDetailsThatCloseAndSave() {
        panel.bind(Tag("main"), ParsedData(listOf(Exception("bad"))))
        // Clicking the counter makes the store active and opens the details overlay.
        panel.counter.performClick()
        assertTrue(store.state.isActive)
        val buttons = panel.overlay!!.getChildAt(0) as ViewGroup
        // The second button copies the message to the clipboard.
        buttons.getChildAt(1).performClick()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.startsWith("Last 25 errors:\n - bad"))
        // The first button removes the overlay and makes the store inactive.
        buttons.getChildAt(0).performClick()
        assertFalse(store.state.isActive)
        assertNull(panel.overlay)
        // Closed subscriptions stop the updates.
        panel.close()
        val count = seen.size
        holder.updateExisting(Tag("main"), null)!!.addError(Exception("late"))
        assertEquals(count, seen.size)
        // The count still comes from the bound error, so the late error never reached the store.
        assertEquals(1, store.state.errorCount)
    }
}
