/*
 * Runs one translation screen. Text reaches etInputMain by typing, speech recognition, clipboard
 * paste or intent extras, and translate() sends it through mainViewModel.repository with the
 * current language codes. Six language fields (name, code and meaning for each side) are loaded
 * from the repository in onCreate; every change to them (a swap, a picker result or extras) is
 * written back with saveString and then shown through updateLanguageLabels. Translation callbacks
 * run their work on the UI thread; isRequestInFlight decides whether a result is stored with
 * AppDatabase.save and shown by showTranslationView. The TextToSpeech engine is created in
 * onCreate, configured in onInit, stopped in onPause and shut down in onDestroy, which also clears
 * the global AppCallbacks.updateCallback.
 */
package translate.all.language.translatorapp.ui.inputscreen

import base.UiHost
import callbacks.AppCallbacks
import app.databinding.InputBinding
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import utils.ActivityResolver
import utils.PreferenceStore
import viewmodel.MainViewModel
import java.util.HashMap
import java.util.Locale
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.AppDatabase
import translate.all.language.translatorapp.db.Translation

/**
 * The Input/Translation screen of the app.
 *
 * This activity allows the user to:
 * - Type text, speak using voice recognition, or paste text from the clipboard.
 * - Swap input/translated languages.
 * - Send input text for translation.
 * - View translated output.
 * - Copy the translated text.
 * - Use TTS (Text-to-Speech) to hear text.
 *
 * It checks network availability before translating and stores the language choices through the view model.
 */
class InputActivity : UiHost(), TextToSpeech.OnInitListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: InputBinding
    /**
     * Null until onCreate builds the engine; engine settings are applied later, in onInit, once
     * the engine reports its status.
     */
    var tts: TextToSpeech? = null
    /**
     * Set to true by showTranslationView and back to false by translate and resetInput, so it is
     * true only while a translation is on screen.
     */
    var isTranslating = false

    var intentExtras: Bundle? = null
    /**
     * Set to true just before a repository call. The completion callback clears it, and the result
     * callback applies and saves its text only while it is still true.
     */
    var isRequestInFlight = false
    var isReady = false
    var inputState = SpeechSource.NONE
    var isSwapLocked = false
    /**
     * Comes from the "input_type" extra and picks which startup branch onCreate runs on a fresh
     * launch.
     */
    var inputType = ""

    // Language metadata
    var inputLangName = ""
    /**
     * Each side has a display name, a code and a meaning. Codes drive the translate request, TTS
     * and speech recognition; names are shown in the labels.
     */
    var inputLangCode = ""
    var inputLangMeaning = ""
    var translatedLangName = ""
    var translatedLangCode = ""
    var translatedLangMeaning = ""

    lateinit var mainViewModel: MainViewModel

    /**
     * Built during construction, so posted work runs on the thread that created the activity;
     * onCreate uses it for the delayed clipboard paste.
     */
    private val handler = Handler()

    // Member fields for modern ActivityResult launchers
    lateinit var voiceInputLauncher: ActivityResultLauncher<Intent>
    /**
     * Results from this launcher go to applyLanguage.
     */
    lateinit var languagePickerLauncher: ActivityResultLauncher<Intent>

    /**
     * registerForActivityResult must be called before the activity is started, and registering
     * during construction meets that rule.
     */
    init {
        // Modern AndroidX APIs registered here
        voiceInputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Only the first recognition result is used, trimmed. If it is empty or missing,
                // the field keeps its current text.
                val results = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val spokenText = results?.firstOrNull()?.trim() ?: ""
                if (spokenText.isNotEmpty()) {
                    binding.etInputMain.setText(spokenText)
                    // Moves the cursor to the end of the recognized text.
                    binding.etInputMain.setSelection(spokenText.length)
                }
            }
            // Runs for every result code, including a cancelled recognition, so the keyboard stays
            // hidden after the recognizer closes.
            hideKeyboard()
        }

        languagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> applyLanguage(result) }
    }

    /**
     * Back is handled by one rule at a time, in order: ignored while the loading overlay is
     * visible, then stops speech, then clears non-blank input. Only when none of these apply does
     * the activity close. For example, with text entered and TTS speaking, the first press stops
     * speech, the second clears the text and the third leaves.
     */
    override fun onBackPressed() {
        // Handle different back press scenarios based on current states
        if (binding.contentLoadingAd.visibility == View.VISIBLE) {
            return // Block back while the ad loading overlay is visible
        }
        if (tts?.isSpeaking == true) {
            tts?.stop()
            return
        }
        if (binding.etInputMain.text.toString().trim().isNotEmpty()) {
            resetInput()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the content view. The binding must exist before
        // any other method touches its views.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.input, null, false)
        // Gives the layout's binding expressions a reference to this activity.
        binding.setActivity(this)
        setContentView(binding.root)

        // Obtain shared ViewModel
        mainViewModel = getViewModel()

        // Saved language settings are read before updateLanguageLabels so the labels and speak
        // button match them from the start.
        inputLangName = mainViewModel.repository.getString("input_lang_name")
        inputLangCode = mainViewModel.repository.getString("input_lang_code")
        inputLangMeaning = mainViewModel.repository.getString("input_lang_meaning")
        translatedLangName = mainViewModel.repository.getString("translated_lang_name")
        translatedLangCode = mainViewModel.repository.getString("translated_lang_code")
        translatedLangMeaning = mainViewModel.repository.getString("translated_lang_meaning")

        updateLanguageLabels()

        // The third argument names the engine package to use. onInit is called back later with the
        // result.
        tts = TextToSpeech(this, this, "com.google.android.tts")

        mainViewModel.repository.prefs.sharedPrefs.getBoolean("is_first_translate_complete", false)
        intentExtras = intent.extras
        // The launching intent must carry an "input_type" string; if the extras or that key are
        // missing, the non-null assertion throws.
        inputType = intentExtras?.getString("input_type")!!

        binding.etInputMain.addTextChangedListener(InputTextWatcher(this))
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.imgSwap.setOnClickListener { swapLanguages() }
        // Lets code elsewhere ask this screen to re-check the clipboard. onDestroy resets it to
        // null.
        AppCallbacks.updateCallback = { this.checkPasteAction() }

        // Runs only on a fresh start, so a recreated activity does not restart voice input, paste
        // again or re-apply the extras.
        if (savedInstanceState == null) {
            when (inputType) {
                "write_input" -> {
                    val inputField = binding.etInputMain
                    ActivityResolver.show(inputField)
                    inputField.isActivated = true
                    inputField.isPressed = true
                    inputField.isCursorVisible = true
                    inputField.requestFocus()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        inputField.isFocusedByDefault = true
                    }

                    inputField.setHorizontallyScrolling(false)
                    // Together with horizontal scrolling turned off, this lets the field wrap its
                    // text and grow over many lines.
                    inputField.maxLines = 9999

                    // Put cursor at end after layout pass
                    inputField.post { inputField.setSelection(inputField.length()) }

                    // Show keyboard safely
                    val view = this.currentFocus
                    // If requestFocus did not give the activity a focused view, no keyboard is
                    // requested.
                    if (view != null) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                    }
                }

                "voice_input" -> startVoiceInput()

                "clip_input" -> handler.postDelayed({ pasteClipboardText() }, 200)

                "data_present" -> {
                    // Each extra is applied and saved only when present; a missing one keeps the
                    // value loaded from the repository above.
                    val inputLanguage = intentExtras?.getString("input_lang_name")
                    val inputLanguageCode = intentExtras?.getString("input_lang_code")
                    val inputLanguageMeaning = intentExtras?.getString("input_lang_meaning")

                    val inputText = intentExtras?.getString("inputWord")
                    val translatedText = intentExtras?.getString("translatedWord")

                    val translatedLanguage = intentExtras?.getString("translated_lang_name")
                    val translatedLanguageCode = intentExtras?.getString("translated_lang_code")
                    val translatedLanguageMeaning = intentExtras?.getString("translated_lang_meaning")

                    // setInputText also hides the keyboard and scrolls long text.
                    inputText?.let { setInputText(it) }
                    translatedText?.let { binding.translatedText.text = it }

                    inputLanguage?.let { inputLangName = it; mainViewModel.saveString("input_lang_name", inputLanguage) }
                    inputLanguageCode?.let { inputLangCode = it; mainViewModel.saveString("input_lang_code", inputLanguageCode) }
                    inputLanguageMeaning?.let { inputLangMeaning = it; mainViewModel.saveString("input_lang_meaning", inputLanguageMeaning) }

                    translatedLanguage?.let { translatedLangName = it; mainViewModel.saveString("translated_lang_name", translatedLanguage) }
                    translatedLanguageCode?.let { translatedLangCode = it; mainViewModel.saveString("translated_lang_code", translatedLanguageCode) }
                    translatedLanguageMeaning?.let { translatedLangMeaning = it; mainViewModel.saveString("translated_lang_meaning", translatedLanguageMeaning) }

                    updateLanguageLabels()
                    // Shows the supplied translation directly, with no repository call.
                    showTranslationView()
                }
            }
        }

        // Manual paste; it translates right away, as pasteClipboardText does.
        binding.actionPaste.setOnClickListener { pasteClipboardText() }

        // Each time the window regains focus, the paste button is re-evaluated against the current
        // clipboard.
        binding.root.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus -> if (hasFocus) checkPasteAction() }
        // Consume clicks while the ad loading overlay is shown
        binding.contentLoadingAd.setOnClickListener { }

        PreferenceStore.get(this).sharedPrefs.getInt("input_translation_count", 1)
    }

    /**
     * Updates the visibility and text of input/translated language indicators.
     */
    fun updateLanguageLabels() {
        binding.tvInputLanguage.text = inputLangName
        binding.tvTranslatedLanguage.text = translatedLangName
        // The input speak button depends only on the input code; the translation button is set
        // separately in showTranslationView.
        binding.speakInputButton.visibility = if (ActivityResolver.isSpeechSupported(inputLangCode)) View.VISIBLE else View.GONE
    }

    /**
     * Speaks the given speechText using TTS in the specified speechLang.
     */
    fun speakText(speechText: String, speechLang: String) {
        // A few codes map to specific locales; any other code becomes a locale with no country,
        // e.g. "de" gives Locale("de").
        val desiredLocale = when (speechLang) {
            "ar" -> Locale("ar", "SA")
            "bs" -> Locale("alb", "AL")
            "cy" -> Locale("en", "UK")
            "en" -> Locale("en", "US")
            "fr" -> Locale.FRANCE
            "hr" -> Locale("en", "UK")
            "id" -> Locale("id", "ID")
            "sq" -> Locale("alb", "AL")
            "sw" -> Locale("swc", "CD")
            "tl" -> Locale("fil", "PH")
            "ur" -> Locale("ur", "PK")
            "zh" -> Locale.CHINA
            else -> Locale(speechLang)
        }

        // The language is set on every call because input and translated text can be spoken in
        // different languages.
        tts?.language = desiredLocale
        // QUEUE_FLUSH drops anything already queued or playing, so a new request interrupts the
        // previous one. The map supplies a fixed utterance id.
        val hashMap = HashMap<String, String>().apply { put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID") }
        tts?.speak(speechText, TextToSpeech.QUEUE_FLUSH, hashMap)
    }

    // Swap input/output languages and update UI
    fun swapLanguages() {
        // Each side's three fields move together through temporaries. For example, input
        // English/en and output French/fr become input French/fr and output English/en. Text
        // already entered or translated is left unchanged.
        val tempLangName = inputLangName
        val tempLangCode = inputLangCode
        val tempLangMeaning = inputLangMeaning

        inputLangName = translatedLangName
        inputLangCode = translatedLangCode
        inputLangMeaning = translatedLangMeaning

        translatedLangName = tempLangName
        translatedLangCode = tempLangCode
        translatedLangMeaning = tempLangMeaning

        // All six values are saved so the swap persists, then the labels and speak button are
        // refreshed.
        mainViewModel.saveString("input_lang_name", inputLangName)
        mainViewModel.saveString("input_lang_code", inputLangCode)
        mainViewModel.saveString("input_lang_meaning", inputLangMeaning)
        mainViewModel.saveString("translated_lang_name", translatedLangName)
        mainViewModel.saveString("translated_lang_code", translatedLangCode)
        mainViewModel.saveString("translated_lang_meaning", translatedLangMeaning)
        updateLanguageLabels()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop and then shutdown release the engine; tts stays non-null, so no speech call may
        // follow.
        tts?.stop()
        tts?.shutdown()
        // Clears the global hook so it no longer refers to this destroyed activity.
        AppCallbacks.updateCallback = null
    }

    override fun onInit(status: Int) {
        // Rate and pitch are set only when the engine starts successfully; on failure the engine
        // keeps its defaults.
        if (status == TextToSpeech.SUCCESS) {
            // 0.9 speaks slightly slower than the normal rate of 1.0.
            tts!!.setSpeechRate(0.9f)
            tts!!.setPitch(1.0f)

            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    runOnUiThread {}
                }

                override fun onDone(utteranceId: String) {
                    runOnUiThread {}
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    super.onStop(utteranceId, interrupted)
                    runOnUiThread {}
                }

                override fun onError(utteranceId: String) {}
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Speech stops whenever the screen leaves the foreground.
        tts?.stop()
    }

    /**
     * Pastes text from the clipboard into the input field and translates it.
     */
    fun pasteClipboardText() {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard != null) {
                // Only plain text, HTML or URI-list clips are accepted, and only the first item is
                // read.
                val clipDescription = clipboard.primaryClipDescription

                if (clipDescription != null && (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                            clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) ||
                            clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST))) {
                    if (clipboard.hasPrimaryClip()) {
                        val clipData = clipboard.primaryClip
                        if (clipData != null && clipData.itemCount > 0) {
                            val item = clipData.getItemAt(0)
                            if (item != null) {
                                val originalText = item.text.toString()
                                if (originalText.isNotEmpty()) {
                                    // Removes every system line separator with no space in its
                                    // place: "Hello\nworld" becomes "Helloworld".
                                    val cleaned = System.getProperty("line.separator")
                                        ?.let { originalText.replace(it, "") }
                                        .toString()
                                    // A successful paste replaces the input and starts a
                                    // translation at once.
                                    setInputText(cleaned)
                                    translate()
                                } else {
                                    // Every rejected case shows the same empty-clipboard toast. A
                                    // missing ClipboardManager shows nothing.
                                    ActivityResolver.showToast(
                                        this,
                                        getString(R.string.Clipboard_is_empty)
                                    )
                                }
                            } else {
                                ActivityResolver.showToast(this, getString(R.string.Clipboard_is_empty))
                            }
                        } else {
                            ActivityResolver.showToast(this, getString(R.string.Clipboard_is_empty))
                        }
                    } else {
                        ActivityResolver.showToast(this, getString(R.string.Clipboard_is_empty))
                    }
                } else {
                    ActivityResolver.showToast(this, getString(R.string.Clipboard_is_empty))
                }
            }

        } catch (e: Exception) {
            // Exceptions are only printed; the user sees no message.
            e.printStackTrace()
        }
    }

    fun translate() {
        // These steps run before any check, so even an attempt that fails on empty input or no
        // network hides the previous result and stops speech.
        hideKeyboard()
        isTranslating = false

        ActivityResolver.hide(binding.layoutTranslation)
        tts?.stop()

        val inputString = binding.etInputMain.text.toString().trim()
        if (inputString.isNotEmpty()) {
            // The active network passes if it reports a Wi-Fi, cellular, Ethernet or VPN
            // transport; only the transport type is checked.
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null && (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {

                    ActivityResolver.show(binding.progressMain)

                    // Inputs of 200 or more characters scroll to the bottom after layout, the same
                    // threshold setInputText uses.
                    if (inputString.length >= 200) {
                        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                    }

                    // The codes are captured when the request starts. The record saved later reads
                    // the language fields as they are when the result arrives.
                    val inCode = inputLangCode
                    val outCode = translatedLangCode
                    isRequestInFlight = true

                    // The first callback hides the progress view and clears the flag; the second
                    // receives the translated text.
                    mainViewModel.repository.translate(
                        inputString,
                        inCode,
                        outCode,
                        {
                            runOnUiThread {
                                ActivityResolver.hide(binding.progressMain)
                                if (isRequestInFlight) isRequestInFlight = false
                            }
                        },
                        { result ->
                            runOnUiThread {
                                if (isRequestInFlight) {
                                    binding.translatedText.text = result
                                    // Stores the trimmed input, the result and all six language
                                    // fields, with null as the first argument.
                                    AppDatabase.save(Translation(null, inputString, result, inputLangName, inputLangCode, inputLangMeaning, translatedLangName, translatedLangCode, translatedLangMeaning))
                                    showTranslationView()
                                    isRequestInFlight = false
                                }
                            }
                        }
                    )
                    // Returns early so the no-internet toast below is shown only when the network
                    // check fails.
                    return
                }
            }
            // Reached when there is no ConnectivityManager, no capabilities for the active
            // network, or none of the four transports.
            ActivityResolver.showToast(this, getString(R.string.No_Internet_Connection_Available))
        } else {
            ActivityResolver.showToast(this, getString(R.string.enter_text_to_translate))
        }
    }

    /**
     * Shows the translation layout, hides the progress view and marks the screen as translated.
     * The speak button follows the translated code, not the input code.
     */
    fun showTranslationView() {
        ActivityResolver.show(binding.layoutTranslation)
        ActivityResolver.hide(binding.progressMain)
        isTranslating = true
        binding.speakTranslationButton.visibility = if (ActivityResolver.isSpeechSupported(translatedLangCode)) View.VISIBLE else View.GONE
    }

    /**
     * Mirrors the checks in pasteClipboardText. The button is shown only when the clipboard holds
     * non-empty text of an accepted type and the input is blank. If the input already has text,
     * the button is neither shown nor hidden and stays as it was.
     */
    fun checkPasteAction() {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard != null) {
                val clipDescription = clipboard.primaryClipDescription

                if (clipDescription != null) {
                    if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                                clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) ||
                                clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST)) {
                        if (clipboard.hasPrimaryClip()) {
                            val clipData = clipboard.primaryClip
                            if (clipData != null && clipData.itemCount > 0) {
                                val item = clipData.getItemAt(0)
                                if (item != null) {
                                    val clipboardText = item.text.toString()
                                    if (clipboardText != "") {
                                        if (binding.etInputMain.text.toString().trim().isEmpty()) {
                                            ActivityResolver.show(binding.actionPaste)
                                        }
                                    } else {
                                        hidePasteAction()
                                    }
                                } else {
                                    hidePasteAction()
                                }
                            } else {
                                hidePasteAction()
                            }
                        } else {
                            hidePasteAction()
                        }
                    } else {
                        hidePasteAction()
                    }
                } else {
                    hidePasteAction()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears text and output and stops speech. The paste button is not re-checked here; the
     * window-focus listener handles that later.
     */
    fun resetInput() {
        binding.etInputMain.setText("")
        ActivityResolver.hide(binding.layoutTranslation)
        hideKeyboard()
        tts?.stop()
        isTranslating = false
    }

    fun copyText(translatedText: String) {
        // The toast is shown before the copy happens.
        ActivityResolver.showToast(this, getString(R.string.Text_copied))
        // Sets "is_from_app" to true in PreferenceStore before the clip is written.
        PreferenceStore.get(this).putBoolean("is_from_app", true)
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // "ocr_copy" is the clip's label; only the translated text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText("ocr_copy", translatedText))
    }

    /**
     * Applies the language the picker returned under the keys of its side, and saves it.
     */
    fun applyLanguage(result: ActivityResult) {
        // A cancelled picker or a result with no data changes nothing.
        val data = result.data
        if (result.resultCode != RESULT_OK || data == null) return
        // Each extra is applied only when present, so the picker can return one side alone.
        data.getStringExtra("input_lang_name")?.let { inputLangName = it; mainViewModel.saveString("input_lang_name", it) }
        data.getStringExtra("input_lang_code")?.let { inputLangCode = it; mainViewModel.saveString("input_lang_code", it) }
        data.getStringExtra("input_lang_meaning")?.let { inputLangMeaning = it; mainViewModel.saveString("input_lang_meaning", it) }
        data.getStringExtra("translated_lang_name")?.let { translatedLangName = it; mainViewModel.saveString("translated_lang_name", it) }
        data.getStringExtra("translated_lang_code")?.let { translatedLangCode = it; mainViewModel.saveString("translated_lang_code", it) }
        data.getStringExtra("translated_lang_meaning")?.let { translatedLangMeaning = it; mainViewModel.saveString("translated_lang_meaning", it) }
        updateLanguageLabels()
    }

    fun hidePasteAction() {
        ActivityResolver.hide(binding.actionPaste)
    }

    /**
     * Hides the keyboard through the input field's window token.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etInputMain.applicationWindowToken, 0)
        // Setting the window mode to always hidden keeps the keyboard from reopening when focus
        // returns to the window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Clearing focus also removes the cursor from the field.
        binding.etInputMain.clearFocus()
    }

    fun startVoiceInput() {
        hideKeyboard()

        // Maps the input code to a recognizer language tag, e.g. "zh" gives "cmn-Hans-CN" and "tl"
        // gives "fil-PH". An unmapped code returns silently, with no launch and no toast.
        val languageTag = when (inputLangCode) {
            "af" -> "af-ZA"
            "am" -> "am-ET"
            "ar" -> "ar-SA"
            "az" -> "az-AZ"
            "bg" -> "bg-BG"
            "bn" -> "bn-BD"
            "ca" -> "ca-ES"
            "cs" -> "cs-CZ"
            "da" -> "da-DK"
            "de" -> "de-DE"
            "el" -> "el-GR"
            "en" -> "en-US"
            "es" -> "es-ES"
            "et" -> "et-EE"
            "eu" -> "eu-ES"
            "fa" -> "fa-IR"
            "fi" -> "fi-FI"
            "fr" -> "fr-FR"
            "gl" -> "gl-ES"
            "gu" -> "gu-IN"
            "he" -> "he-IL"
            "hi" -> "hi-IN"
            "hr" -> "hr-HR"
            "hu" -> "hu-HU"
            "hy" -> "hy-AM"
            "id" -> "id-ID"
            "is" -> "is-IS"
            "it" -> "it-IT"
            "ja" -> "ja-JP"
            "jw" -> "jw-ID"
            "ka" -> "ka-GE"
            "km" -> "km-KH"
            "kn" -> "kn-IN"
            "ko" -> "ko-KR"
            "lo" -> "lo-LA"
            "lt" -> "lt-LT"
            "lv" -> "lv-LV"
            "ml" -> "ml-IN"
            "mr" -> "mr-IN"
            "ms" -> "ms-MY"
            "my" -> "my-MM"
            "nb" -> "nb-NO"
            "ne" -> "ne-NP"
            "nl" -> "nl-NL"
            "pa" -> "pa-Guru-IN"
            "pl" -> "pl-PL"
            "pt" -> "pt-PT"
            "ro" -> "ro-RO"
            "ru" -> "ru-RU"
            "sk" -> "sk-SK"
            "sl" -> "sl-SI"
            "sq" -> "sq-AL"
            "sr" -> "sr-RS"
            "su" -> "su-ID"
            "sv" -> "sv-SE"
            "sw" -> "sw-TZ"
            "ta" -> "ta-IN"
            "te" -> "te-IN"
            "th" -> "th-TH"
            "tl" -> "fil-PH"
            "tr" -> "tr-TR"
            "uk" -> "uk-UA"
            "ur" -> "ur-PK"
            "uz" -> "uz-UZ"
            "vi" -> "vi-VN"
            "zh" -> "cmn-Hans-CN"
            "zu" -> "zu-ZA"
            else -> null
        } ?: return

        val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageTag)
            putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, languageTag)
            putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, languageTag)
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
            putExtra(RecognizerIntent.EXTRA_RESULTS, languageTag)
            // Asks the recognizer for partial results; only the final list is read in the launcher
            // callback.
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        // If launching throws, for example when no app handles the recognition intent, the user
        // gets a not-supported toast. A successful result arrives in the voiceInputLauncher
        // callback registered in init.
        try {
            // Modern Activity Result launcher
            voiceInputLauncher.launch(voiceIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            ActivityResolver.showToast(this, resources.getString(R.string.stt_not_supported_here))
        }
    }

    fun setInputText(text: String) {
        binding.etInputMain.setText(text)
        // The cursor goes to the trimmed length, so "hi  " (4 characters) puts it at index 2.
        binding.etInputMain.setSelection(binding.etInputMain.text.toString().trim().length)
        // Long text (200 or more characters) is scrolled to the bottom after layout, matching
        // translate.
        if (text.length >= 200) {
            binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        }
        // Every programmatic fill (extras, paste or copy-back) ends with the keyboard hidden.
        hideKeyboard()
    }

    /**
     * Which text is being spoken. The field starts at NONE.
     */
    enum class SpeechSource { NONE, INPUT, TRANSLATION }
}
