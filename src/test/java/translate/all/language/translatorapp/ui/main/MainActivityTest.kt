/*
 * Robolectric tests for MainActivity's home screen: its main fragment, the menu fragment, the
 * bottom home bar and the exit panel. @Before builds a fresh resumed activity for each test. The
 * fragments are found by type in the activity's fragment manager on every access, so they reflect
 * the current state. Outgoing navigation is read from the shadow activity's queue of started
 * activities. Permission answers are simulated with answerPermission, and picker results are
 * handed back by hand with receiveResult. The mic test goes through the local translation server
 * supplied by the rule.
 */
package translate.all.language.translatorapp.ui.main

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import app.databinding.MainFragmentBinding
import app.fragments.MainFragmentViewModel
import app.fragments.TranslationItemViewModel
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import menu.MainMenuPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import screens.SettingsScreen
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import translate.all.language.translatorapp.ui.languages.LanguagesActivity
import testsupport.answerPermission
import testsupport.online
import testsupport.tap
import testsupport.TranslationServerRule
import testsupport.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Supplies the local translation server; in the mic test it turns "good morning" into "bon
     * matin".
     */
    @get:Rule
    val translation = TranslationServerRule()
    private lateinit var activity: MainActivity
    /**
     * single() throws unless exactly one fragment of the type is attached, so these getters also
     * check that no duplicate fragment exists.
     */
    private val main get() = activity.supportFragmentManager.fragments.filterIsInstance<MainFragmentViewModel>().single()
    private val binding get() = main.binding as MainFragmentBinding
    private val presenter get() = activity.supportFragmentManager.fragments.filterIsInstance<MainMenuPresenter>().single()
    private val menu get() = presenter.binding

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Advances the main looper clock by ms and runs the tasks that fall due; with the default 0,
     * only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Takes the next started activity off the shadow's queue, so successive calls must follow the
     * order in which the activities were started.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    private fun string(id: Int) = activity.getString(id)

    /**
     * The !! makes the lookup throw at once when the view is not in the layout.
     */
    private fun <T : View> find(id: Int): T = activity.findViewById<T>(id)!!

    @Test
    fun swapExchangesTheLanguages() {
        // Defaults are English to French; changeLanguageIcon shows the target language name.
        assertEquals("English", binding.inputLanguageTextView.text.toString())
        assertEquals("French", binding.changeLanguageIcon.text.toString())
        tap(binding.swapIcon)
        assertTrue(main.isSwapped)
        assertEquals("French", binding.inputLanguageTextView.text.toString())
        assertEquals("English", binding.changeLanguageIcon.text.toString())
    }

    @Test
    fun bothPickersShowTheChosenLanguage() {
        tap(binding.inputLanguageLayout)
        var request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LanguagesActivity::class.java.name, request.intent.component!!.className)
        assertEquals("input_language", request.intent.getStringExtra("type"))
        shadowOf(activity).receiveResult(request.intent, RESULT_OK, Intent().putExtra("input_lang_name", "German").putExtra("input_lang_code", "de"))
        tap(binding.translationLanguageLayout)
        request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("translation_language", request.intent.getStringExtra("type"))
        shadowOf(activity).receiveResult(request.intent, RESULT_OK, Intent().putExtra("translated_lang_name", "Spanish").putExtra("translated_lang_code", "es"))
        assertEquals("German", binding.inputLanguageTextView.text.toString())
        assertEquals("Spanish", binding.changeLanguageIcon.text.toString())
    }

    @Test
    fun micAsksForThePermissionAndOpensTheRecognizedTextOnTheInputScreen() {
        tap(binding.micButton)
        answerPermission(activity, RECORD_AUDIO, true)
        val recognizer = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("good morning")) })
        // peekNextStartedActivity does not take the intent off the queue, so started() can still
        // read it next; the wait is needed because the translation finishes asynchronously.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component != null }
        val input = started()
        assertEquals(InputActivity::class.java.name, input.component!!.className)
        assertEquals("data_present", input.getStringExtra("input_type"))
        assertEquals("good morning", input.getStringExtra("inputWord"))
        assertEquals("bon matin", input.getStringExtra("translatedWord"))
        // Granted now: the mic listens under its dialog at once, and a failure closes it with a toast.
        tap(binding.micButton)
        assertTrue(main.micDialog!!.isShowing)
        Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertFalse(main.micDialog!!.isShowing)
        assertEquals(string(R.string.speech_not_recognized), ShadowToast.getTextOfLatestToast())
        // The online mic, once online, opens the input screen's recognizer.
        online()
        // The online mic does not listen itself: it starts the input screen with "voice_input".
        tap(binding.onlineMicButton)
        assertEquals("voice_input", started().getStringExtra("input_type"))
    }

    @Test
    fun premiumRateShareContactPrivacyAndTermsOpenTheirScreens() {
        // The premium button starts the offer for a result with source "main", and the menu's
        // premium entry starts the same screen.
        tap(binding.premiumButton)
        val offer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RelaunchPremiumActivity::class.java.name, offer.component!!.className)
        assertEquals("main", offer.getStringExtra("source"))
        tap(menu.premiumLayout)
        assertEquals(RelaunchPremiumActivity::class.java.name, started().component!!.className)
        tap(menu.rateLayout)
        // Rate shows a dialog fragment tagged "RATE_DIALOG" on the presenter's parent fragment
        // manager.
        assertNotNull(presenter.parentFragmentManager.findFragmentByTag("RATE_DIALOG"))
        tap(menu.shareLayout)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        tap(menu.contactLayout)
        // Contact opens a mailto URI for the support address, and the privacy and terms entries
        // open their link strings as data.
        assertEquals("mailto:" + string(R.string.support_email), started().dataString)
        tap(menu.privacyPolicyLayout)
        assertEquals(string(R.string.privacy_link), started().dataString)
        tap(menu.termsLayout)
        assertEquals(string(R.string.term_service_link), started().dataString)
    }

    @Test
    fun pasteOpensTheInputScreenWithTheClipboard() {
        // An empty clipboard toasts and still opens the input screen.
        tap(find<View>(R.id.homePaste))
        assertEquals(string(R.string.Clipboard_is_empty), ShadowToast.getTextOfLatestToast())
        assertEquals("clip_input", started().getStringExtra("input_type"))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "hello"))
        tap(find<View>(R.id.homePaste))
        val input = started()
        assertEquals("clip_input", input.getStringExtra("input_type"))
        // When the clipboard has text, it is passed to the input screen in the "data_clip" extra.
        assertEquals("hello", input.getStringExtra("data_clip"))
    }

    @Test
    fun exitPanelOpensClosesAndExits() {
        val overlay = find<View>(R.id.exitOverlay)
        val panel = find<View>(R.id.exitPanel)
        // Back on the home screen opens the exit panel; idling for a second lets its animation
        // end, with the panel at translationY 0 and the overlay fully opaque.
        activity.onBackPressed()
        idle(1000)
        assertTrue(activity.exitPanel.isShowing)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(0f, panel.translationY)
        assertEquals(1f, overlay.alpha)
        tap(find<View>(R.id.exitCancel))
        idle(1000)
        assertFalse(activity.exitPanel.isShowing)
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(View.GONE, panel.visibility)
        // After cancel, the overlay and the panel are gone, but the container still holds one
        // child.
        assertEquals(1, find<android.view.ViewGroup>(R.id.exitPanelContainer).childCount)
        activity.onBackPressed()
        idle(1000)
        tap(find<View>(R.id.exitConfirm))
        assertTrue(activity.isFinishing)
        // Confirm finishes the activity and leaves the container with no children.
        assertEquals(0, find<android.view.ViewGroup>(R.id.exitPanelContainer).childCount)
    }

    @Test
    fun speechToastsNameTheLanguageAndTheMissingConnection() {
        // A language without a code has no speech: the toast names the side picked last.
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
        tap(binding.inputLanguageLayout)
        // An empty code counts as a language without speech, so the mic toasts lang_err_msg
        // followed by the name "Latin".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, RESULT_OK, Intent().putExtra("input_lang_name", "Latin").putExtra("input_lang_code", ""))
        tap(binding.micButton)
        assertEquals(string(R.string.lang_err_msg) + " Latin", ShadowToast.getTextOfLatestToast())
        tap(binding.translationLanguageLayout)
        // No code extra is sent for Greek, so the online mic toasts about Greek.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, RESULT_OK, Intent().putExtra("translated_lang_name", "Greek"))
        online()
        tap(binding.onlineMicButton)
        assertEquals(string(R.string.lang_err_msg) + " Greek", ShadowToast.getTextOfLatestToast())
        // After the swap, both languages still lack codes, yet offline the toast is the connection
        // error, so the connection is checked before the language.
        tap(binding.swapIcon)
        online(false)
        tap(binding.onlineMicButton)
        assertEquals(string(R.string.internet_err_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedPermissionsShowThePermissionDialog() {
        tap(binding.micButton)
        answerPermission(activity, RECORD_AUDIO, false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Denying the microphone shows a dialog with mic_permission_msg as its message, and
        // denying the camera shows one with camera_permission_msg.
        assertEquals(string(R.string.mic_permission_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        tap(binding.cameraButton)
        answerPermission(activity, CAMERA, false)
        assertEquals(string(R.string.camera_permission_msg), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun menuOpensClosesGoesHomeAndOpensTheLanguages() {
        val container = find<View>(R.id.menuContainer)
        tap(find<View>(R.id.homeMenu))
        // The menu button shows the menu container; close and the home entry both hide it.
        assertEquals(View.VISIBLE, container.visibility)
        tap(menu.closeImage)
        assertEquals(View.GONE, container.visibility)
        tap(find<View>(R.id.homeMenu))
        tap(menu.homeLayout)
        assertEquals(View.GONE, container.visibility)
        tap(find<View>(R.id.homeMenu))
        // Back while the menu is open only closes the menu and does not open the exit panel.
        activity.onBackPressed()
        assertEquals(View.GONE, container.visibility)
        assertFalse(activity.exitPanel.isShowing)
        tap(find<View>(R.id.homeMenu))
        tap(menu.languagesLayout)
        assertEquals(LanguagesActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun homeBarOpensConversationHistoryAndSettings() {
        tap(find(R.id.homeConversation))
        assertEquals(ConversationActivity::class.java.name, started().component!!.className)
        tap(find(R.id.homeHistory))
        // History shows a TranslationItemViewModel fragment whose view has been created.
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<TranslationItemViewModel>().single().view)
        activity.onBackPressed()
        // Idling lets the fragment change caused by back finish before the next tap.
        idle()
        tap(find(R.id.homeSettings))
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<SettingsScreen>().single().view)
        activity.onBackPressed()
        idle()
        // After back from settings, no SettingsScreen is attached and the main fragment still has
        // its view.
        assertTrue(activity.supportFragmentManager.fragments.none { it is SettingsScreen })
        assertNotNull(main.view)
    }
}
