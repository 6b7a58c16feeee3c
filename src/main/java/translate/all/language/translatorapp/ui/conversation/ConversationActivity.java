/*
 * Runs a face-to-face translation screen. A phrase comes from the mic or from an edited input and
 * is shown on one panel. It is then sent to the repository's translate call, and the result
 * appears on the other panel and is read aloud through TextToSpeech. The shared field speaker
 * steers every step: it picks the recognition language, the panel for the heard phrase and the
 * direction of translation, so startSpeechInput sets it before listening starts. Recognition
 * results come back through this class's RecognitionListener methods, and onPause and onDestroy
 * stop and release the speech engines.
 */
package translate.all.language.translatorapp.ui.conversation;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.listeners.CallbackHandler;
import base.UiHost;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.Unit;
import listeners.BottomPanelResetListener;
import listeners.BottomWordClickListener;
import listeners.CallbackDispatcher;
import listeners.ConversationBottomClickListener;
import listeners.ConversationTopClickListener;
import listeners.NavigationClickListener;
import listeners.TopPanelResetListener;
import listeners.TopWordClickListener;
import org.koin.androidx.viewmodel.ext.android.ViewModelExtKt;
import translate.all.language.translatorapp.R;
import utils.ActivityResolver;
import viewmodel.MainViewModel;

/**
 * Two-sided conversation: the bottom panel speaks leftLang (the "input" language), the top panel
 * rightLang (the "translated" language). A phrase heard or edited on one panel is translated onto
 * the other and spoken there. speaker is the side whose panel holds the translation and speaks.
 */
public class ConversationActivity extends UiHost implements TextToSpeech.OnInitListener, RecognitionListener {

    /**
     * NONE means no side has spoken yet; startListening, showPhrase and translateText only test
     * for LEFT, so they treat NONE like RIGHT.
     */
    public enum Side { NONE, LEFT, RIGHT }

    /** The screen's views. */
    public static class Binding {
        public final View root;
        public final TextView tvLangTop, tvLangBottom, tvHintTop, tvHintBottom, tvWordTop, tvWordBottom;
        public final EditText etInputTop, etInputBottom;
        public final View ivMicTop, ivMicBottom, ivCrossTop, ivCrossBottom, ivArrowTop, ivArrowBottom,
                ivCopyTop, ivCopyBottom, ivSpeakTop, ivSpeakBottom, ivFullTop, ivFullBottom, ivSwap, ivReset,
                layoutAreaActionsTop, layoutAreaActionsBottom;

        /**
         * Every view is looked up once from the inflated layout, so the handlers below read fields
         * instead of calling findViewById again.
         */
        Binding(View root) {
            this.root = root;
            tvLangTop = root.findViewById(R.id.tvLangTop);
            tvLangBottom = root.findViewById(R.id.tvLangBottom);
            tvHintTop = root.findViewById(R.id.tvHintTop);
            tvHintBottom = root.findViewById(R.id.tvHintBottom);
            tvWordTop = root.findViewById(R.id.tvWordTop);
            tvWordBottom = root.findViewById(R.id.tvWordBottom);
            etInputTop = root.findViewById(R.id.etInputTop);
            etInputBottom = root.findViewById(R.id.etInputBottom);
            ivMicTop = root.findViewById(R.id.ivMicTop);
            ivMicBottom = root.findViewById(R.id.ivMicBottom);
            ivCrossTop = root.findViewById(R.id.ivCrossTop);
            ivCrossBottom = root.findViewById(R.id.ivCrossBottom);
            ivArrowTop = root.findViewById(R.id.ivArrowTop);
            ivArrowBottom = root.findViewById(R.id.ivArrowBottom);
            ivCopyTop = root.findViewById(R.id.ivCopyTop);
            ivCopyBottom = root.findViewById(R.id.ivCopyBottom);
            ivSpeakTop = root.findViewById(R.id.ivSpeakTop);
            ivSpeakBottom = root.findViewById(R.id.ivSpeakBottom);
            ivFullTop = root.findViewById(R.id.ivFullTop);
            ivFullBottom = root.findViewById(R.id.ivFullBottom);
            ivSwap = root.findViewById(R.id.ivSwap);
            ivReset = root.findViewById(R.id.ivReset);
            layoutAreaActionsTop = root.findViewById(R.id.layoutAreaActionsTop);
            layoutAreaActionsBottom = root.findViewById(R.id.layoutAreaActionsBottom);
        }
    }

    private Binding binding;
    private MainViewModel mainViewModel;
    /**
     * The side that receives and speaks the translation; set through setSpeaker or
     * ActivityResolver.startSpeechInput, and back to NONE in resetResult.
     */
    private Side speaker = Side.NONE;
    private TextToSpeech tts;
    private SpeechRecognizer recognizer;
    /**
     * True once translateText has shown a result, false again after resetResult.
     */
    private boolean active;
    /** Asks for the microphone (explains first, then the system request). */
    private Dialog dialog;
    /** Sends the user to the app settings after the microphone was denied. */
    private Dialog micDialog;
    /**
     * Language codes filled by loadLanguages: leftLang from "input_lang_code", rightLang from
     * "translated_lang_code"; empty until onCreate loads them.
     */
    private String leftLang = "";
    private String rightLang = "";

    /**
     * Result launchers are registered in field initializers because registerForActivityResult must
     * run before the activity is started; this one runs the system RECORD_AUDIO request.
     */
    private final ActivityResultLauncher<String> micLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new CallbackDispatcher(this, 0)::onActivityResult);
    /**
     * Launched from micDialog to open the app's system details page.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 3)::onActivityResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.conversation, null));
        setContentView(binding.root);
        mainViewModel = ViewModelExtKt.getViewModel(this, MainViewModel.class);
        // Needs binding and mainViewModel from the lines above, since it writes the language names
        // into the bound views.
        loadLanguages();
        // The engine starts asynchronously and reports its status to onInit.
        tts = new TextToSpeech(this, this);

        dialog = ActivityResolver.createDialog(this, R.layout.conversation_permission_dialog);
        dialog.findViewById(R.id.btnAllow).setOnClickListener(v -> {
            // The explanation dialog closes before the system permission prompt appears.
            dialog.dismiss();
            micLauncher.launch(Manifest.permission.RECORD_AUDIO);
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new BottomPanelResetListener(this, 1));
        micDialog = ActivityResolver.createDialog(this, R.layout.conversation_settings_dialog);
        // A "package" URI for this app makes the settings screen open on the app's own details
        // page, where the microphone can still be allowed.
        micDialog.findViewById(R.id.btnSettings).setOnClickListener(v -> settingsLauncher.launch(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        micDialog.findViewById(R.id.btnSettingsCancel).setOnClickListener(v -> micDialog.dismiss());

        binding.ivMicTop.setOnClickListener(new ConversationBottomClickListener(this, 0));
        // The bottom mic listens in leftLang: startSpeechInput maps "input_language" to speaker
        // RIGHT, so the translation lands on the top panel.
        binding.ivMicBottom.setOnClickListener(v -> ActivityResolver.startSpeechInput(this, "input_language", "mic"));
        binding.tvWordTop.setOnClickListener(new ConversationBottomClickListener(this, 1));
        binding.tvWordBottom.setOnClickListener(new ConversationTopClickListener(this, 0));
        binding.ivArrowBottom.setOnClickListener(new ConversationTopClickListener(this, 1));
        binding.ivArrowTop.setOnClickListener(new NavigationClickListener(this, 1));
        binding.ivCrossTop.setOnClickListener(new TopPanelResetListener(this, 0));
        binding.ivCrossBottom.setOnClickListener(new BottomPanelResetListener(this, 0));
        binding.ivCopyTop.setOnClickListener(new TopPanelResetListener(this, 1));
        binding.ivCopyBottom.setOnClickListener(new BottomPanelResetListener(this, 2));
        binding.ivSpeakTop.setOnClickListener(new TopWordClickListener(this, 0));
        binding.ivSpeakBottom.setOnClickListener(new BottomWordClickListener(this, 0));
        binding.ivFullTop.setOnClickListener(new TopWordClickListener(this, 1));
        binding.ivFullBottom.setOnClickListener(new BottomWordClickListener(this, 1));
        binding.ivSwap.setOnClickListener(new NavigationClickListener(this, 0));
        binding.ivReset.setOnClickListener(new ConversationTopClickListener(this, 2));
        // Finishing an edit ("done") shows the edited phrase and translates it.
        binding.etInputTop.setOnEditorActionListener((v, action, e) -> finishEdit(binding.etInputTop, action));
        binding.etInputBottom.setOnEditorActionListener((v, action, e) -> finishEdit(binding.etInputBottom, action));
    }

    public Binding getBinding() { return binding; }
    public Side getSpeaker() { return speaker; }
    public void setSpeaker(Side speaker) { this.speaker = speaker; }
    public TextToSpeech getTts() { return tts; }
    public Dialog getDialog() { return dialog; }
    public Dialog getMicDialog() { return micDialog; }
    public String getLeftLang() { return leftLang; }
    public String getRightLang() { return rightLang; }

    /** Whether a translation is on screen. */
    public boolean isActive() { return active; }

    @Override
    public void onInit(int status) {
    }

    public void speak(String lang, String text) {
        // The language code becomes the Locale for this utterance, so each call can speak a
        // different language.
        tts.setLanguage(new Locale(lang));
        // QUEUE_FLUSH drops anything still queued or being spoken, so a new translation cuts off
        // the previous one.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
    }

    /** Listens for a phrase in the language of the panel opposite to speaker. */
    public void startListening() {
        // The recognizer is created on first use and then reused; onDestroy destroys it.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            recognizer.setRecognitionListener(this);
        }
        // Example: with speaker LEFT, leftLang "en" and rightLang "fr", recognition runs in "fr"
        // and the top hint shows the listening text.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, speaker == Side.LEFT ? rightLang : leftLang);
        (speaker == Side.LEFT ? binding.tvHintTop : binding.tvHintBottom).setText(R.string.listening);
        recognizer.startListening(intent);
    }

    @Override
    public void onResults(Bundle results) {
        // Candidates come ordered by confidence, so index 0 is the best match.
        ArrayList<String> phrases = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        resetHints();
        // A null or empty list changes nothing except the hints reset above.
        if (phrases != null && !phrases.isEmpty()) showPhrase(phrases.get(0).trim());
    }

    @Override
    public void onError(int error) {
        // A recognition error only restores both hints; no phrase is shown or translated.
        resetHints();
    }

    /**
     * These recognition callbacks have no use on this screen.
     */
    @Override public void onReadyForSpeech(Bundle params) { }
    @Override public void onBeginningOfSpeech() { }
    @Override public void onRmsChanged(float rmsdB) { }
    @Override public void onBufferReceived(byte[] buffer) { }
    @Override public void onEndOfSpeech() { }
    @Override public void onPartialResults(Bundle partialResults) { }
    @Override public void onEvent(int eventType, Bundle params) { }

    /**
     * Replaces the listening text set by startListening with the idle hint on both panels.
     */
    private void resetHints() {
        binding.tvHintTop.setText(R.string.conversation_hint);
        binding.tvHintBottom.setText(R.string.conversation_hint);
    }

    /** Shows a phrase on the panel opposite to speaker and translates it. */
    private void showPhrase(String phrase) {
        // The heard phrase goes on the panel opposite the translation; continuing the example,
        // speaker LEFT puts the "fr" phrase on tvWordTop and shows the bottom arrow.
        boolean top = speaker == Side.LEFT;
        TextView word = top ? binding.tvWordTop : binding.tvWordBottom;
        word.setText(phrase);
        ActivityResolver.show(word);
        ActivityResolver.hide(top ? binding.tvHintTop : binding.tvHintBottom);
        ActivityResolver.show(top ? binding.ivCrossTop : binding.ivCrossBottom);
        ActivityResolver.show(top ? binding.ivArrowBottom : binding.ivArrowTop);
        // Translation starts after the phrase is on screen, so the phrase is visible while the
        // result is pending.
        translateText(phrase);
    }

    /** Translates text into speaker's language, shows it on speaker's panel and speaks it. */
    public void translateText(String text) {
        // Direction follows speaker: LEFT translates rightLang to leftLang and fills the bottom
        // panel, while NONE or RIGHT translate leftLang to rightLang and fill the top.
        final boolean toLeft = speaker == Side.LEFT;
        final String to = toLeft ? leftLang : rightLang;
        // The first lambda only returns Unit; the second receives the translated text and updates
        // the screen.
        mainViewModel.getRepository().translate(text, toLeft ? rightLang : leftLang, to, () -> Unit.INSTANCE, result -> {
            TextView word = toLeft ? binding.tvWordBottom : binding.tvWordTop;
            word.setText(result);
            ActivityResolver.show(word);
            ActivityResolver.hide(toLeft ? binding.tvHintBottom : binding.tvHintTop);
            ActivityResolver.show(toLeft ? binding.ivCrossBottom : binding.ivCrossTop);
            // Both action bars appear together, whichever panel got the translation.
            ActivityResolver.show(binding.layoutAreaActionsTop);
            ActivityResolver.show(binding.layoutAreaActionsBottom);
            active = true;
            // The result is read aloud in the target language, interrupting any speech in
            // progress.
            speak(to, result);
            return Unit.INSTANCE;
        });
    }

    /** Opens a panel's input for editing its phrase. */
    public void onWordClicked(EditText input) {
        // The input is shown and focused, with the cursor placed at the end of its text, before
        // the keyboard is requested.
        ActivityResolver.show(input);
        input.requestFocus();
        input.setSelection(input.getText().length());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private boolean finishEdit(EditText input, int action) {
        // Returning false for other editor actions leaves them to the keyboard's default handling.
        if (action != EditorInfo.IME_ACTION_DONE) return false;
        // The text is read before clearInput empties the field; "  hola " becomes "hola".
        String text = input.getText().toString().trim();
        clearInput(input);
        // showPhrase then places and translates the text as it would a heard phrase.
        showPhrase(text);
        return true;
    }

    /** Empties and closes a panel's input. */
    public void clearInput(EditText input) {
        // Hiding the input brings back its panel's hint; any input other than etInputTop gets the
        // bottom hint.
        input.setText("");
        ActivityResolver.hide(input);
        ActivityResolver.show(input == binding.etInputTop ? binding.tvHintTop : binding.tvHintBottom);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** Clears both panels. */
    public void resetResult() {
        // speaker and active are cleared so the next phrase starts fresh, and tts.stop ends any
        // speech in progress.
        speaker = Side.NONE;
        active = false;
        tts.stop();
        for (TextView word : new TextView[] {binding.tvWordTop, binding.tvWordBottom}) {
            word.setText("");
            // INVISIBLE rather than GONE keeps the word views' space in the layout.
            ActivityResolver.makeInvisible(word);
        }
        // clearInput also restores both hints and hides the keyboard.
        clearInput(binding.etInputTop);
        clearInput(binding.etInputBottom);
        for (View v : new View[] {binding.ivCrossTop, binding.ivCrossBottom, binding.ivArrowTop, binding.ivArrowBottom,
                binding.layoutAreaActionsTop, binding.layoutAreaActionsBottom}) {
            ActivityResolver.hide(v);
        }
    }

    /** Swaps the two saved languages (name, code and meaning) and the panels' phrases with them. */
    public void swapLanguages() {
        // The view model swaps the stored languages first, and loadLanguages then re-reads the
        // codes and labels; speaker and active stay as they were.
        mainViewModel.swapLanguages();
        loadLanguages();
        // The phrases trade panels so each one stays under its own language.
        CharSequence top = binding.tvWordTop.getText();
        binding.tvWordTop.setText(binding.tvWordBottom.getText());
        binding.tvWordBottom.setText(top);
    }

    /** Reads the saved languages: the input language for the bottom panel, the translation language for the top. */
    private void loadLanguages() {
        // Both codes are read through the repository and later feed startListening and
        // translateText.
        leftLang = mainViewModel.getRepository().getString("input_lang_code");
        rightLang = mainViewModel.getRepository().getString("translated_lang_code");
        binding.tvLangTop.setText(mainViewModel.getRepository().getString("translated_lang_name"));
        binding.tvLangBottom.setText(mainViewModel.getRepository().getString("input_lang_name"));
    }

    /**
     * Listening uses the speaker that startSpeechInput set before the permission was requested.
     */
    public void onPermissionGranted() {
        startListening();
    }

    /** Explains why the microphone is needed; its Allow button asks for it. */
    public void showPermissionDialog(ConversationActivity activity) {
        // Shows the dialog of the activity passed in, which is this screen when startSpeechInput
        // calls it.
        activity.dialog.show();
    }

    /** After a denial: offers the app settings, where the microphone can still be allowed. */
    public void showSettingsDialog(ConversationActivity activity) {
        activity.micDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops speech when the screen leaves the foreground; the engine itself is kept until
        // onDestroy.
        tts.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown releases the TextToSpeech engine; a recognizer exists only if startListening
        // has run.
        tts.shutdown();
        if (recognizer != null) recognizer.destroy();
    }
}
