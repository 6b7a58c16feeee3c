/*
 * Robolectric tests for the round trip between InputActivity and LanguagesActivity. The test taps
 * a language row on the input screen, takes the intent that was started for a result, builds the
 * picker from that same intent, acts in the picker and then hands the picker's result code and
 * intent back to the input screen with receiveResult. Picking a language updates the shown name,
 * the stored code and the saved preferences. Leaving with the back button returns RESULT_CANCELED
 * with no data and changes nothing.
 */
package translate.all.language.translatorapp.ui.languages

import android.app.Activity
import android.os.Looper
import android.view.View
import app.databinding.InputBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import utils.ActivityResolver
import utils.PreferenceStore
import testsupport.tap

@RunWith(RobolectricTestRunner::class)
class LanguagesActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the picker from the exact intent that the tap started, so the picker sees the same
     * "type" extra that the caller set; the request is returned as well, so its result can be
     * delivered against it.
     */
    private fun picker(caller: Activity, side: View): Pair<android.content.Intent, LanguagesActivity> {
        tap(side)
        val request = shadowOf(caller).nextStartedActivityForResult.intent
        return request to Robolectric.buildActivity(LanguagesActivity::class.java, request).setup().get()
    }

    @Test
    fun pickedLanguageIsShownAndSavedBySearchAndBackChangeNothing() {
        val input = Robolectric.buildActivity(InputActivity::class.java, ActivityResolver.createIntent(app, "write_input")).setup().get()
        val (request, picker) = picker(input, (input.binding as InputBindingImpl).translationLanguageLayout)
        assertEquals("translation_language", request.getStringExtra("type"))

        val b = picker.binding
        // The full list size is read before searching; the same assertion later requires more than
        // 60 languages.
        val all = b.languagesRecycler.adapter!!.itemCount
        tap(b.searchButton)
        assertEquals(View.VISIBLE, b.searchView.visibility)
        b.searchView.searchText.setText("germ")
        // Idling the main looper lets the typed filter text reach the adapter; "germ" must leave
        // exactly one row.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(all > 60)
        assertEquals(1, b.languagesRecycler.adapter!!.itemCount)
        // Clicking the only row finishes the picker with a result.
        b.languagesRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(input).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("German", input.binding.tvTranslatedLanguage.text.toString())
        // The picked language is shown by name, its code is kept on the activity and its meaning
        // is saved to preferences.
        assertEquals("de", input.translatedLangCode)
        assertEquals("Deutsch", PreferenceStore.get(app).sharedPrefs.getString("translated_lang_meaning", null))

        val (again, back) = picker(input, input.binding.inputLanguageLayout)
        assertEquals("input_language", again.getStringExtra("type"))
        // Back finishes the picker with RESULT_CANCELED and no data intent; delivering that result
        // must leave both languages as they were.
        tap(back.binding.backButton)
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
        assertNull(shadowOf(back).resultIntent)
        shadowOf(input).receiveResult(again, shadowOf(back).resultCode, shadowOf(back).resultIntent)
        assertEquals("English", input.binding.tvInputLanguage.text.toString())
        assertEquals("German", input.binding.tvTranslatedLanguage.text.toString())
    }
}
