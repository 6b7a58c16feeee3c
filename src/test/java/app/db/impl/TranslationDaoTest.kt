/*
 * Runs the translation DAO against Room's database file under Robolectric. It inserts two
 * translations and checks the history list, the favourites list and the counts by flag. It then
 * checks that a row is replaced and deleted by id alone, and that language rows are keyed by code
 * and origin. Writes and direct queries go through io, off the main thread. LiveData results are
 * observed until a condition on their value holds.
 */
package app.db.impl

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.waitFor
import translate.all.language.translatorapp.db.AppDatabase
import translate.all.language.translatorapp.db.Language
import translate.all.language.translatorapp.db.Translation

@RunWith(RobolectricTestRunner::class)
class TranslationDaoTest {
    private val dao = AppDatabase.get().translationDao()

    /** Room refuses queries on the main thread. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Observing forever makes the LiveData active so Room fills it. The observer is never removed,
     * so the same LiveData, such as history, can be awaited again later.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean): T {
        observeForever { }
        waitFor { value?.let(until) == true }
        // The non-null assertion depends on the wait having seen a value that satisfies until.
        return value!!
    }

    private fun translation(input: String, output: String, favourite: Boolean = false) =
        Translation(null, input, output, "English", "en", "English", "French", "fr", "Français", favourite)

    @Test
    fun storesListsCountsFindsAndDeletesOnTheDatabaseFile() {
        io {
            dao.insertTranslation(translation("hello", "bonjour"))
            dao.insertTranslation(translation("good night", "bon nuit", favourite = true))
        }
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("translation_database").exists())
        val history = dao.getAllTranslations()
        val all = history.await { it.size == 2 }
        assertEquals(listOf("good night", "hello"), all.map { it.inputWord })
        // Only the favourite row appears in the translation list.
        assertEquals(listOf("bon nuit"), dao.getTranslationList().await { true }.map { it.translation })
        // Given the order asserted above, all[0] is the favourite "good night" row.
        val night = all[0]
        // The favourite row matches the flag true once and the flag false zero times.
        assertEquals(1, io { dao.countByFlag(night.id!!, true) })
        assertEquals(0, io { dao.countByFlag(night.id!!, false) })

        // Storing a row under its id replaces it; deleting needs only the id.
        io { dao.insertTranslation(night.copy(isFavorite = false)) }
        // Clearing the flag empties the favourites list. The history later drops to one row after
        // a single delete, which shows this insert replaced the row instead of adding a second
        // one.
        assertEquals(0, dao.getTranslationList().await { it.isEmpty() }.size)
        // Every field but the id is null, and the row is still deleted, so only the id is needed
        // to find it.
        io { dao.deleteTranslation(Translation(night.id, null, null, null, null, null, null, null, null)) }
        assertEquals(listOf("hello"), history.await { it.size == 1 }.map { it.inputWord })

        // Languages are keyed by code and origin.
        io {
            dao.insertLanguage(Language("fr", "French", "Français", "FR", "input"))
            dao.insertLanguage(Language("fr", "French", "Français", "FR", "translation"))
            // This row has the same code and origin as the first French row, so it replaces it.
            // That leaves one input row spelled "Francais" and one translation row spelled
            // "Français".
            dao.insertLanguage(Language("fr", "French", "Francais", "FR", "input"))
            dao.insertLanguage(Language("de", "German", "Deutsch", "DE", "input"))
        }
        assertEquals(listOf("Francais", "Français"), io { dao.getLanguagesByName("French") }.map { it.languageMean }.sorted())
        // Blank names do not stop the delete. It removes the input row and leaves the translation
        // row.
        io { dao.deleteLanguage(Language("fr", "", "", "", "input")) }
        assertEquals(listOf("translation"), io { dao.getLanguagesByName("French") }.map { it.origin })
        assertEquals(1, io { dao.getLanguagesByName("German") }.size)
    }
}
