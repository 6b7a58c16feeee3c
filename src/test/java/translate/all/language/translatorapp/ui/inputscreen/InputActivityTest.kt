/*
 * Robolectric tests that drive InputActivity through its buttons and check the views, toasts,
 * clipboard, started intents, spoken text and saved preferences. Each test builds the activity
 * from an intent made by ActivityResolver.createIntent for one input type ("write_input",
 * "clip_input", "voice_input" or "data_present"), optionally adding extras. Translation requests
 * go to the local TranslationServer held by the rule. The @Before step reports the network as
 * online, so a test that needs it offline switches it off itself. Because requests finish off the
 * main thread, results are awaited with waitFor rather than read straight after a tap.
 */
package translate.all.language.translatorapp.ui.inputscreen

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import testsupport.TranslationServerRule
import translation.server.TranslationServer
import testsupport.online
import testsupport.tap
import utils.ActivityResolver
import utils.PreferenceStore
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class InputActivityTest {
    /**
     * Holds the local translation server that the activity's requests reach; its server property
     * is reassigned when a test restarts the server on the same port.
     */
    @get:Rule
    val translation = TranslationServerRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks the application for the clipboard service again instead of
     * keeping one instance.
     */
    private val clipboard get() = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Every test starts connected; emptyInputNoNetworkAndAFailedRequest turns the connection off
     * and on again itself.
     */
    @Before
    fun start() = online()

    /**
     * The extras block runs on the intent before the activity is built, so extras such as the
     * "data_present" words are already there when the activity is created; setup() takes it
     * through create, start and resume.
     */
    private fun open(type: String, extras: Intent.() -> Unit = {}): InputActivity =
        Robolectric.buildActivity(InputActivity::class.java, ActivityResolver.createIntent(app, type).apply(extras)).setup().get()

    /**
     * Shared setup: translates "hello world" with the default English to French pair and returns
     * only once the result view is non-empty, because the request finishes asynchronously; the
     * tests expect the result "bonjour monde".
     */
    private fun translated(): InputActivity {
        val activity = open("write_input")
        activity.binding.etInputMain.setText("hello world")
        tap(activity.binding.translateButton)
        waitFor { activity.binding.translatedText.text.isNotEmpty() }
        return activity
    }

    @Test
    fun typedTextIsTranslatedThroughTheServer() {
        val b = translated().binding
        assertEquals("English", b.tvInputLanguage.text.toString())
        assertEquals("French", b.tvTranslatedLanguage.text.toString())
        assertEquals("bonjour monde", b.translatedText.text.toString())
        assertEquals(View.VISIBLE, b.layoutTranslation.visibility)
        assertEquals(View.GONE, b.progressMain.visibility)
    }

    @Test
    fun emptyInputNoNetworkAndAFailedRequest() {
        val activity = open("write_input")
        tap(activity.binding.translateButton)
        // With the field empty, a tap only toasts.
        assertEquals("Enter text to translate", ShadowToast.getTextOfLatestToast())

        activity.binding.etInputMain.setText("hello")
        // With text present but the network off, the tap toasts the connection message.
        online(false)
        tap(activity.binding.translateButton)
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast())
        // A failed request hides the bar and shows no translation; a retry, once the server is back, translates.
        online()
        // The port is kept so that the new server can listen at the same address and the retry can
        // reach it.
        val port = translation.server.address.port
        translation.server.stop(0)
        // Advancing the main looper by one second runs main-thread work that is still pending
        // before the request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The click is made directly, and the in-flight flag is read at once, while the request to
        // the stopped server is still pending.
        activity.binding.translateButton.performClick()
        assertTrue(activity.isRequestInFlight)
        waitFor { !activity.isRequestInFlight }
        assertEquals(View.GONE, activity.binding.progressMain.visibility)
        // After the failure, the progress bar is hidden and the translation field stays empty.
        assertEquals("", activity.binding.translatedText.text.toString())
        // The restarted server is assigned back to the rule, and the next tap must then produce
        // "bonjour" for "hello".
        translation.server = TranslationServer.start(port)
        tap(activity.binding.translateButton)
        waitFor { activity.binding.translatedText.text.toString() == "bonjour" }
    }

    @Test
    fun clipVoiceAndDataStartsFillTheScreen() {
        // The clipboard is filled before the screen opens, because a "clip_input" start reads it
        // and translates it without a tap.
        clipboard.setPrimaryClip(ClipData.newPlainText("clip", "good night"))
        val clip = open("clip_input")
        // Pending main-thread work due within 300 ms runs before the wait for the translation
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { clip.binding.translatedText.text.isNotEmpty() }
        assertEquals("good night", clip.binding.etInputMain.text.toString())
        assertEquals("bon nuit", clip.binding.translatedText.text.toString())

        val voice = open("voice_input")
        // A "voice_input" start opens the speech recognizer for a result, asking for "en-US".
        val request = shadowOf(voice).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
        assertEquals("en-US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Of the two candidates, only the first is used, and it is trimmed: " thank you " becomes
        // "thank you".
        shadowOf(voice).receiveResult(request, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" thank you ", "tank you")))
        assertEquals("thank you", voice.binding.etInputMain.text.toString())

        // A "data_present" start shows words and languages that were passed in as extras, so the
        // screen is filled without a request.
        val data = open("data_present") {
            putExtra("inputWord", "hola").putExtra("translatedWord", "hallo")
            putExtra("input_lang_name", "Spanish").putExtra("input_lang_code", "es").putExtra("input_lang_meaning", "Español")
            putExtra("translated_lang_name", "German").putExtra("translated_lang_code", "de").putExtra("translated_lang_meaning", "Deutsch")
        }
        val b = data.binding
        assertEquals("hola", b.etInputMain.text.toString())
        assertEquals("hallo", b.translatedText.text.toString())
        assertEquals("Spanish", b.tvInputLanguage.text.toString())
        assertEquals("German", b.tvTranslatedLanguage.text.toString())
        assertEquals(View.VISIBLE, b.layoutTranslation.visibility)
        // The languages passed in are also saved to preferences under the same keys as the extras,
        // for both the input and the translated side.
        val prefs = PreferenceStore.get(app).sharedPrefs
        assertEquals("es", prefs.getString("input_lang_code", null))
        assertEquals("Deutsch", prefs.getString("translated_lang_meaning", null))
    }

    @Test
    fun speakCopyShareSwapAndClearButtons() {
        val activity = translated()
        val b = activity.binding
        // The activity's tts object is unwrapped to its Robolectric shadow, so the test can read
        // the last spoken text and the language that was set.
        val tts = Shadow.extract<ShadowTextToSpeech>(activity.tts as TextToSpeech)
        tap(b.speakTranslationButton)
        assertEquals("bonjour monde", tts.lastSpokenText)
        // The code "fr" is spoken with Locale.FRANCE, and speakText maps "ar" to Locale("ar",
        // "SA").
        assertEquals(Locale.FRANCE, tts.currentLanguage)
        tap(b.speakInputButton)
        assertEquals("hello world", tts.lastSpokenText)
        activity.speakText("marhaba", "ar")
        assertEquals(Locale("ar", "SA"), tts.currentLanguage)

        tap(b.copyButton)
        assertEquals("bonjour monde", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast())

        // Share opens a chooser that wraps an intent carrying the translated text in EXTRA_TEXT.
        tap(b.shareButton)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("bonjour monde", send.getStringExtra(Intent.EXTRA_TEXT))

        // Swap exchanges both the language names and the two texts, and saves the new input code
        // "fr".
        tap(b.swapButton)
        assertEquals("French", b.tvInputLanguage.text.toString())
        assertEquals("English", b.tvTranslatedLanguage.text.toString())
        assertEquals("bonjour monde", b.etInputMain.text.toString())
        assertEquals("hello world", b.translatedText.text.toString())
        assertEquals("fr", PreferenceStore.get(app).sharedPrefs.getString("input_lang_code", null))

        // Clear empties the input and hides the whole translation layout.
        tap(b.clearButton)
        assertEquals("", b.etInputMain.text.toString())
        assertEquals(View.GONE, b.layoutTranslation.visibility)
    }
}
