/*
 * Tests the two-sided conversation screen. Each mic starts the speech recognizer in its side's
 * language, and the test feeds results into the shadow recognizer. The heard phrase is translated
 * through the stub translation server, shown on the opposite panel and spoken by `tts`.
 * Translation finishes off the main thread, so `waitFor` polls the looper until the text appears.
 * The other tests cover copy, speak, swap, edit and reset, and the path where the microphone is
 * denied and then allowed in the settings.
 */
package translate.all.language.translatorapp.ui.conversation

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import testsupport.TranslationServerRule
import utils.PreferenceStore
import testsupport.answerPermission

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    /**
     * Starts the stub server and sets "translation.server.url" before each test, then stops it and
     * clears the property afterwards.
     */
    @get:Rule
    val translation = TranslationServerRule()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()

    /**
     * The newest recognizer, which after a mic click is the one now listening.
     */
    private fun recognizer(): ShadowSpeechRecognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    /**
     * Delivers a one-element results list, so the phrase is the only candidate.
     */
    private fun hear(phrase: String) = recognizer().triggerOnResults(
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase)) })

    /** Bottom mic (English) hears [phrase]; returns once its French translation is on top. */
    private fun converse(phrase: String): ConversationActivity {
        // Granting before the screen opens lets the mic click start listening instead of showing
        // the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open()
        activity.binding.ivMicBottom.performClick()
        hear(phrase)
        // Waits up to about 5 s, since the translation comes back on another thread.
        waitFor { activity.binding.tvWordTop.text.isNotEmpty() }
        return activity
    }

    @Test
    fun phraseHeardOnOneSideIsTranslatedAndSpokenForTheOther() {
        val activity = converse("good morning")
        val b = activity.binding
        // The bottom mic listens in "en".
        assertEquals("en", recognizer().lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))
        assertEquals("good morning", b.tvWordBottom.text.toString())
        assertEquals("bon matin", b.tvWordTop.text.toString())
        assertEquals("bon matin", shadowOf(activity.tts).lastSpokenText)
        // The top panel's actions appear once it holds a translation.
        assertEquals(View.VISIBLE, b.layoutAreaActionsTop.visibility)
        // The top mic listens in French and translates into English at the bottom.
        b.ivMicTop.performClick()
        assertEquals("fr", recognizer().lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))
        hear("bonjour")
        // The French phrase is translated into English on the bottom panel.
        waitFor { b.tvWordBottom.text.toString() == "hello" }
        assertEquals("hello", shadowOf(activity.tts).lastSpokenText)
    }

    @Test
    fun copySpeakSwapEditAndReset() {
        val activity = converse("good morning")
        val b = activity.binding
        // Copies the top panel's translation and confirms with a toast.
        b.ivCopyTop.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("bon matin", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast())
        b.ivSpeakBottom.performClick()
        assertEquals("good morning", shadowOf(activity.tts).lastSpokenText)

        // Swap: the languages trade panels and the phrases follow them.
        b.ivSwap.performClick()
        assertEquals("English", b.tvLangTop.text.toString())
        assertEquals("French", b.tvLangBottom.text.toString())
        assertEquals("good morning", b.tvWordTop.text.toString())
        assertEquals(ConversationActivity.Side.LEFT, activity.speaker)
        // The saved languages trade name, code and meaning together.
        val saved = PreferenceStore.get(app).sharedPrefs
        // The input language saved after the swap is French; code and meaning are stored together.
        assertEquals(listOf("fr", "Français"), listOf(saved.getString("input_lang_code", null), saved.getString("input_lang_meaning", null)))

        // Edit: tapping the heard phrase opens it for editing; done translates the edit.
        b.tvWordTop.performClick()
        assertEquals(View.VISIBLE, b.etInputTop.visibility)
        assertEquals("good morning", b.etInputTop.text.toString())
        b.etInputTop.setText("good night")
        // The DONE action translates the edited text into the bottom panel and puts the edit back
        // into the top phrase.
        b.etInputTop.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { b.tvWordBottom.text.toString() == "bon nuit" }
        assertEquals("good night", b.tvWordTop.text.toString())

        // Reset one panel, then the whole conversation.
        b.ivCrossBottom.performClick()
        assertEquals("", b.tvWordBottom.text.toString())
        assertEquals(ConversationActivity.Side.NONE, activity.speaker)
        assertEquals(View.GONE, b.layoutAreaActionsTop.visibility)
        // Reset clears the top panel as well and marks the conversation inactive.
        b.ivReset.performClick()
        assertEquals("", b.tvWordTop.text.toString())
        assertFalse(activity.isActive)
    }

    @Test
    fun deniedMicAsksAgainAndSettingsBringItBack() {
        val activity = open()
        // RECORD_AUDIO was never granted, so the click shows the explanation dialog instead of
        // listening.
        activity.binding.ivMicBottom.performClick()
        assertTrue(activity.dialog!!.isShowing)
        activity.dialog!!.findViewById<View>(translate.all.language.translatorapp.R.id.btnAllow)!!.performClick()
        // Denying the request replaces that dialog with `micDialog`, which offers the settings.
        answerPermission(activity, Manifest.permission.RECORD_AUDIO, false)
        assertTrue(activity.micDialog!!.isShowing)
        // The settings button starts an activity for a result.
        activity.micDialog!!.findViewById<View>(translate.all.language.translatorapp.R.id.btnSettings)!!.performClick()
        // Allowed in the settings: back on the screen, listening starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val settings = shadowOf(activity).nextStartedActivityForResult
        // The result is RESULT_CANCELED with no data, yet listening still starts: the screen acts
        // on the granted permission, not on the result code.
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        assertFalse(activity.micDialog!!.isShowing)
        assertEquals("en", recognizer().lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))
    }
}
