/*
 * Exercises the history and bookmarks lists, both as HistoryActivity (with or without a "type"
 * extra of "bookmark") and as TranslationItemViewModel fragments added to the main screen. Rows
 * come from the translation DAO; `saved` inserts them directly on the IO dispatcher. The lists
 * load asynchronously, so `rows` waits for the adapter's item count, then measures and lays the
 * RecyclerView out at 480×1600 so a holder exists for each position. One test follows a real
 * translation through the stub server from the input screen to the history, the bookmarks and
 * back.
 */
package translate.all.language.translatorapp.ui.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HistoryAdapter
import app.databinding.AbstractMenuBinding
import app.databinding.HistoryItemBindingBase
import app.databinding.TranslationItemBinding
import app.fragments.TranslationItemViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import menu.MainMenuPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import testsupport.TranslationServerRule
import testsupport.online
import testsupport.tap
import testsupport.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.AppDatabase
import translate.all.language.translatorapp.db.Translation
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import translate.all.language.translatorapp.ui.main.MainActivity
import utils.ActivityResolver

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    @get:Rule
    val translation = TranslationServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks AppDatabase for the DAO again rather than keeping one.
     */
    private val dao get() = AppDatabase.get().translationDao()

    private fun open(intent: Intent): HistoryActivity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()

    /** The list's row bindings once it shows [count] rows, in list order. */
    private fun RecyclerView.rows(count: Int): List<TranslationItemBinding> {
        waitFor { adapter!!.itemCount == count }
        // A RecyclerView without a size creates no holders, so it is sized here. The holder cast
        // fails if a row falls outside the 1600 px height.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 1600)
        return (0 until count).map { (findViewHolderForAdapterPosition(it) as HistoryAdapter.Holder).binding }
    }

    /**
     * The fragment reads "type" from its arguments to pick the history or the bookmarks list.
     */
    private fun list(type: String) = TranslationItemViewModel().apply { arguments = Bundle().apply { putString("type", type) } }

    private fun List<TranslationItemBinding>.words() = map { it.inputText.text.toString() }

    private fun saved(vararg words: String) = runBlocking(Dispatchers.IO) {
        // The translation is the word in upper case, and the trailing true puts the row on the
        // bookmarks list, which is why the bookmarks screen later shows all three words.
        for (word in words) dao.insertTranslation(Translation(null, word, word.uppercase(), "English", "en", "English", "French", "fr", "Français", true))
    }

    @Test
    fun translationIsListedInHistoryAndBookmarksAndOpensOnTheInputScreen() {
        // Gives the active network a Wi-Fi transport, so the translate button sends the text to
        // the server.
        online()
        val input = Robolectric.buildActivity(InputActivity::class.java, ActivityResolver.createIntent(app, "write_input")).setup().get()
        input.binding.etInputMain.setText("hello world")
        tap(input.binding.translateButton)
        waitFor { input.binding.translatedText.text.isNotEmpty() }
        val history = open(Intent(app, HistoryActivity::class.java))
        val row = history.binding.recyclerView.rows(1)[0]
        assertEquals("bonjour monde", row.translationText.text.toString())

        // The menu's bookmarks entry opens the bookmarks; the favourite star puts the row there.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MainMenuPresenter>().single()
        // The menu fragment keeps its binding as its view's tag.
        tap((menu.requireView().tag as AbstractMenuBinding).bookmarksLayout)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val bookmarks = open(request)
        // Starring the history row adds it to the open bookmarks list, which updates to one row.
        row.favoriteImage.performClick()
        val bookmark = bookmarks.binding.recyclerView.rows(1)[0]
        assertEquals("hello world", bookmark.inputText.text.toString())

        // A chosen row goes back to the main screen, which opens it on the input screen.
        bookmark.itemLayout.performClick()
        // Choosing a row finishes the bookmarks screen; its result intent is then handed to the
        // main screen by hand.
        assertTrue(bookmarks.isFinishing)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(bookmarks).resultIntent)
        val opened = shadowOf(main).nextStartedActivity
        // The main screen opens the chosen translation on the input screen with "input_type" set
        // to "data_present".
        assertEquals("data_present", opened.getStringExtra("input_type"))
        val shown = Robolectric.buildActivity(InputActivity::class.java, opened).setup().get()
        assertEquals("hello world", shown.binding.etInputMain.text.toString())
        assertEquals("bonjour monde", shown.binding.translatedText.text.toString())
    }

    @Test
    fun selectionDeletionFavouritesAndBookmarks() {
        saved("cat", "house", "water")
        val history = open(Intent(app, HistoryActivity::class.java))
        val list = history.binding.recyclerView
        val adapter = history.adapter!!
        var rows = list.rows(3)
        // Inserted as cat, house, water and listed newest first.
        assertEquals(listOf("water", "house", "cat"), rows.words())

        // A long tap selects; while anything is selected a tap selects too instead of opening.
        rows[0].itemLayout.performLongClick()
        rows[1].itemLayout.performClick()
        assertFalse(history.isFinishing)
        // The long tap selected "water"; the plain tap then selected "house" instead of opening
        // it.
        assertEquals(listOf("water", "house"), adapter.getSelectedItems().map { it.inputWord })
        history.binding.selectAllButton.performClick()
        assertTrue(history.isAllSelected)
        // A second tap on select all clears the whole selection.
        history.binding.selectAllButton.performClick()
        assertTrue(adapter.getSelectedItems().isEmpty())
        // Delete acts on the bookmarks screen only; cancel clears the selection.
        history.binding.selectAllButton.performClick()
        // Deleting on the history screen removes nothing, and the selection stays until cancel
        // clears it.
        history.binding.deleteButton.performClick()
        history.binding.cancelSelectionButton.performClick()
        assertTrue(adapter.getSelectedItems().isEmpty())

        val bookmarks = open(Intent(app, HistoryActivity::class.java).putExtra("type", "bookmark"))
        rows = bookmarks.binding.recyclerView.rows(3)
        // Unstarring "cat", the last row, drops it from the bookmarks, leaving two rows.
        rows[2].favoriteImage.performClick()
        rows = bookmarks.binding.recyclerView.rows(2)
        assertEquals(listOf("water", "house"), rows.words())
        rows[0].itemLayout.performLongClick()
        // Deletes the selected "water" from the table, not only from the bookmarks.
        bookmarks.binding.deleteButton.performClick()
        assertEquals(listOf("house"), bookmarks.binding.recyclerView.rows(1).words())
        assertEquals(listOf("house", "cat"), list.rows(2).words())
        // "cat" stays in the history but is no longer a favourite.
        assertFalse(list.rows(2)[1].translation!!.isFavorite)
        // A row bound before its translation is set stays empty.
        val row = DataBindingUtil.inflate<TranslationItemBinding>(history.layoutInflater, R.layout.item_translation, null, false)
        // With no translation set, binding leaves the input text empty.
        row.executePendingBindings()
        assertEquals("", row.inputText.text.toString())
    }

    @Test
    fun historyListSavesSelectedRowsToBookmarksThroughTheDialog() {
        saved("cat", "house")
        // Inserted without the trailing true, so "water" starts outside the bookmarks.
        runBlocking(Dispatchers.IO) { dao.insertTranslation(Translation(null, "water", "EAU", "English", "en", "English", "French", "fr", "Français")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = list("history")
        // `commitNow` creates the fragment's view at once, so its tag can be read on the next
        // line.
        main.supportFragmentManager.beginTransaction().add(R.id.mainContainer, fragment).commitNow()
        val header = fragment.requireView().tag as HistoryItemBindingBase
        val rows = header.historyExpanded.rows(3)

        // Select all goes through AppCallbacks.onSelectAll; the toggle clears it again.
        header.selectAllButton.performClick()
        assertTrue(fragment.allSelected)
        header.selectAllToggle.performClick()
        assertTrue(fragment.adapter!!.getSelectedItems().isEmpty())

        rows[0].itemLayout.performLongClick()
        // With "water" selected, the action button on the history list opens the save dialog.
        header.actionButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AppCompatTextView>(R.id.txtDialogSave)!!.performClick()
        waitFor { !dialog.isShowing }
        val bookmarks = list("bookmark")
        main.supportFragmentManager.beginTransaction().add(R.id.mainContainer, bookmarks).commitNow()
        val saved = (bookmarks.requireView().tag as HistoryItemBindingBase).historyExpanded
        // After saving, "water" joins the two bookmarks already there, and the list is newest
        // first.
        assertEquals(listOf("water", "house", "cat"), saved.rows(3).words())

        // On the bookmarks list the action removes the bookmark at once.
        saved.rows(3)[1].itemLayout.performLongClick()
        (bookmarks.requireView().tag as HistoryItemBindingBase).actionButton.performClick()
        // The action removes the long-tapped "house" without a dialog, leaving two rows.
        assertEquals(listOf("water", "cat"), saved.rows(2).words())
    }
}
