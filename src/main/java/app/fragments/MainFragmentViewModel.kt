/*
 * A fragment that inflates fragment_main, passes itself to the binding and, once its view exists,
 * fetches the activity's MainViewModel. It then builds a listening dialog and a
 * settings-permission dialog and shows the saved languages. The languages live in MainViewModel's
 * repository, and showLanguages reads them back after every pick or swap. The mic path creates a
 * SpeechRecognizer, translates the first result through the repository and opens the input screen
 * with both texts; the online mic hands off to the input screen instead. The result launchers are
 * registered as fields, so they exist before the fragment starts, as the Activity Result API
 * requires.
 */
package app.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.MainFragmentBindingBase
import app.listeners.CallbackHandler
import listeners.CallbackDispatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import translate.all.language.translatorapp.R
import utils.ActivityResolver
import viewmodel.MainViewModel

/**
 * The main fragment (MainFragmentBinding): the two languages, swap, the pickers, speech input from
 * the mic (recognized here) and the online mic (through the input screen), and the camera.
 * Permission results go to CallbackHandler's default branch (mic) and CallbackDispatcher kind 5 (camera).
 */
class MainFragmentViewModel : Fragment() {
    /**
     * Set in onCreateView; showLanguages writes into it, so it must not run before the view is
     * created.
     */
    lateinit var binding: MainFragmentBindingBase
    /**
     * Set in onViewCreated from the hosting activity, so the fragment shares the activity's
     * instance.
     */
    lateinit var mainViewModel: MainViewModel
    var isSwapped = false

    /** The picker key ("input_language" / "translation_language") of the side last picked. */
    var currentLanguage = "input_language"
    /**
     * These are copies of the repository's saved values that showLanguages refreshes;
     * sourceLanguageCode also feeds the speech checks and the recognizer's language.
     */
    var sourceLanguageName = ""
    var sourceLanguageCode = ""
    var targetLanguageName = ""
    /**
     * Built once in onViewCreated and reused for every listening session.
     */
    var micDialog: Dialog? = null
    var permissionDialog: AlertDialog? = null
    /**
     * Holds one recognizer at a time: startListening destroys the previous one and onDestroyView
     * releases the last.
     */
    var recognizer: SpeechRecognizer? = null

    val languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled pick, or a result without data, leaves both languages as they were.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // A result that carries translated_lang_name marks the target side as picked; any
            // other result marks the source side.
            currentLanguage = if (data.hasExtra("translated_lang_name")) "translation_language" else "input_language"
            // The result's extras go to MainViewModel first, so that showLanguages then reads the
            // new values back.
            mainViewModel.saveLanguages(data)
            showLanguages()
        }
    }
    val micPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CallbackHandler(this, 0)::onActivityResult
    )
    /**
     * If granted, the input screen's voice input opens; if denied, the settings dialog explains
     * why the mic is needed.
     */
    val onlineMicPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startOnlineSpeechInput() else showPermissionDialog(requireActivity(), "mic")
    }
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CallbackDispatcher(this, 5)::onActivityResult
    )
    /**
     * The result callback is empty, so whatever the started screen returns is dropped.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Both checks make the same call on the source code, so they always agree.
     */
    val isSpeechAvailable: Boolean get() = ActivityResolver.isSpeechSupported(sourceLanguageCode)
    val isOnlineSpeechAvailable: Boolean get() = ActivityResolver.isSpeechSupported(sourceLanguageCode)
    /** While the mic listens, the camera button does nothing. */
    val isBusy: Boolean get() = micDialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        binding.setViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        mainViewModel = activity.getViewModel()
        // Cancelling this dialog with back or an outside tap cancels recognition; the dismiss
        // calls in the listener do not fire that cancel listener.
        micDialog = Dialog(activity).apply {
            // setPadding takes pixels, so the 64 is not scaled with screen density.
            setContentView(TextView(activity).apply { setText(R.string.listening); setPadding(64, 64, 64, 64) })
            setOnCancelListener { recognizer?.cancel() }
        }
        // The message starts empty; showPermissionDialog sets it for mic or camera each time
        // before showing.
        permissionDialog = AlertDialog.Builder(activity).setTitle(R.string.permission_title).setMessage("")
            .setPositiveButton(R.string.open_settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            }
            .setNegativeButton(android.R.string.cancel, null).create()
        // Fills the labels on first display; mainViewModel must already be set for this call.
        showLanguages()
    }

    override fun onDestroyView() {
        recognizer?.destroy()
        recognizer = null
        // Dismissing both dialogs before the view goes keeps their windows from outliving it.
        micDialog?.dismiss()
        permissionDialog?.dismiss()
        super.onDestroyView()
    }

    fun showLanguages() {
        val repository = mainViewModel.repository
        // The target code is not cached here; onResults reads it fresh from the repository.
        sourceLanguageName = repository.getString("input_lang_name")
        sourceLanguageCode = repository.getString("input_lang_code")
        targetLanguageName = repository.getString("translated_lang_name")
        binding.inputLanguageTextView.text = sourceLanguageName
        binding.changeLanguageIcon.text = targetLanguageName
    }

    /** Exchanges the saved source and target languages and shows them. */
    fun swapLanguages() {
        mainViewModel.swapLanguages()
        showLanguages()
    }

    /** The mic: shows the listening dialog and recognizes here. */
    fun startSpeechInput() {
        // The dialog appears before recognition starts, so it is visible for the whole session.
        micDialog?.show()
        startListening()
    }

    /** The online mic: the input screen's online recognizer. */
    fun startOnlineSpeechInput() {
        // The "voice_input" key tells ActivityResolver.createIntent which screen to start.
        startActivity(ActivityResolver.createIntent(requireActivity(), "voice_input"))
    }

    /** Recognizes speech in the source language; the text, once translated, opens on the input screen. */
    fun startListening() {
        // The activity is captured once, and the recognition callbacks use this instance.
        val activity = requireActivity()
        // Any recognizer from an earlier tap is destroyed before a new one is made.
        recognizer?.destroy()
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle) {
                    micDialog?.dismiss()
                    // Only the first candidate is used; a missing or empty list gives null.
                    val text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                    // Null or blank text ends here, with the dialog already closed and nothing
                    // shown.
                    if (!text.isNullOrBlank()) {
                        val repository = mainViewModel.repository
                        // The codes are read again from the repository; the fourth argument is an
                        // empty lambda, and the trailing lambda receives the translated text as
                        // it.
                        repository.translate(text, repository.getString("input_lang_code"), repository.getString("translated_lang_code"), {}) {
                            // This is the same data_present start that HistoryAdapter.putExtras
                            // prepares, but carrying only the two texts and none of the language
                            // extras.
                            activity.startActivity(ActivityResolver.createIntent(activity, "data_present").putExtra("inputWord", text).putExtra("translatedWord", it))
                        }
                    }
                }

                override fun onError(error: Int) {
                    // Every recognizer error closes the dialog and shows the same toast.
                    micDialog?.dismiss()
                    ActivityResolver.showToast(activity, getString(R.string.speech_not_recognized))
                }

                // The remaining callbacks are required by RecognitionListener and do nothing here.
                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            // The listener is set above before listening starts; the request asks for free-form
            // speech in the source language code.
            startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguageCode)
            )
        }
    }

    /** Explains why the [kind] ("mic" / "camera") permission is needed and offers the app settings. */
    fun showPermissionDialog(activity: Activity, kind: String) {
        // Nothing is shown before onViewCreated has built the dialog.
        val dialog = permissionDialog ?: return
        // Any kind other than "camera", including "mic", gets the mic message.
        dialog.setMessage(activity.getString(if (kind == "camera") R.string.camera_permission_msg else R.string.mic_permission_msg))
        dialog.show()
    }
}
