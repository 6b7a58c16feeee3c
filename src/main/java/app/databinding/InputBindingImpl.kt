/*
 * Connects the input screen's layout to an InputActivity and turns ten clickable views into
 * numbered events handled in onClick. The constructor casts slots of the view array into the base
 * binding's typed fields and keeps slot 3 in its own translationLanguageLayout field. init sets
 * dirty bit 2, and the next executeBindings attaches all ten listeners; setActivity only adds bit
 * 1, which executeBindings ignores. Each onClick branch reads activity at click time and does
 * nothing while it is null. Several branches also require ActivityResolver.isClickAllowed before
 * acting.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import translate.all.language.translatorapp.utils.views.CutCopyPasteEditText
import utils.ActivityResolver

/**
 * Slots 11 to 32 of the view array come from sViewsWithIds. For example, os[22] is
 * R.id.input_layout cast to CutCopyPasteEditText and os[28] is R.id.noVoiceText cast to TextView.
 */
class InputBindingImpl private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent,
    view: View,
    os: Array<Any?>
) : InputBinding(
    bindingComponent,
    view,
    os[23] as ConstraintLayout,
    os[5] as ConstraintLayout,
    os[31] as RelativeLayout,
    os[0] as ConstraintLayout,
    os[22] as CutCopyPasteEditText,
    os[30] as FrameLayout,
    os[12] as ImageView,
    os[8] as ImageView,
    os[21] as ImageView,
    os[4] as ImageView,
    os[6] as ImageView,
    os[9] as ImageView,
    os[7] as ImageView,
    os[10] as ImageView,
    os[1] as ImageView,
    os[2] as ConstraintLayout,
    os[27] as ConstraintLayout,
    os[26] as ProgressBar,
    os[17] as ScrollView,
    os[20] as TextView,
    os[15] as AppCompatTextView,
    os[16] as AppCompatTextView,
    os[28] as TextView,
), ClickListener.ClickHandler {

    // Bit 1: activity changed, bit 2: listeners not attached yet
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mCallback9: ClickListener = ClickListener(this, 9)
    @JvmField
    val mCallback7: ClickListener = ClickListener(this, 7)
    @JvmField
    val mCallback5: ClickListener = ClickListener(this, 5)
    @JvmField
    val mCallback3: ClickListener = ClickListener(this, 3)
    @JvmField
    val mCallback10: ClickListener = ClickListener(this, 10)
    @JvmField
    val mCallback8: ClickListener = ClickListener(this, 8)
    @JvmField
    val mCallback6: ClickListener = ClickListener(this, 6)
    @JvmField
    val mCallback4: ClickListener = ClickListener(this, 4)
    @JvmField
    val mCallback2: ClickListener = ClickListener(this, 2)
    @JvmField
    val mCallback1: ClickListener = ClickListener(this, 1)
    /**
     * This field is held here rather than in the base binding, and init assigns it from slot 3.
     */
    @JvmField
    val translationLanguageLayout: ConstraintLayout

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only bit 1 is added, and executeBindings attaches listeners only for bit 2. A changed
     * activity therefore takes effect through the activity reads in onClick, not through new
     * listeners.
     */
    override fun setActivity(activity: InputActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        D()
        requestRebind()
    }

    /**
     * The numbers map to the views wired in executeBindings: 1 swap, 2 and 3 the two language
     * layouts, 4 clear, 5 translate, 6 voice input, 7 speak input, 8 copy, 9 share, 10 speak
     * translation.
     */
    override fun onClick(i: Int) {
        when (i) {
            1 -> {
                val cab = this.activity
                // While isSwapLocked is true, the tap is ignored entirely, including the speech
                // stop below.
                if (cab == null || cab.isSwapLocked) {
                    return
                } else {
                    val tts = cab.tts
                    if (tts != null) {
                        tts.stop()
                    }
                    cab.isReady = !cab.isReady
                    // rotation() sets an absolute angle, so the button alternates between 180 and
                    // -180 degrees. A tap that makes isReady true turns it to 180; the next tap
                    // turns it a full 360 degrees to -180.
                    if (cab.isReady) {
                        cab.binding.swapButton.animate()
                            .rotation(180.0f).start()
                    } else {
                        cab.binding.swapButton.animate()
                            .rotation(-180.0f).start()
                    }
                    cab.swapLanguages()
                    // With a translation shown, the two texts trade places: the trimmed input goes
                    // into translatedText, and the trimmed translation goes into the input through
                    // setInputText. The speak button is hidden when speech is not supported for
                    // translatedLangCode, which is read after swapLanguages has run.
                    if (cab.isTranslating) {
                        val trimmed = cab.binding.etInputMain.getText().toString().trim()
                        cab.setInputText(cab.binding.translatedText.getText().toString().trim())
                        cab.binding.translatedText.setText(trimmed)
                        cab.binding.speakTranslationButton.setVisibility(
                            if (!ActivityResolver.isSpeechSupported(cab.translatedLangCode)) View.GONE else View.VISIBLE
                        )
                    }

                    return
                }
            }

            2 -> {
                val cab2 = this.activity
                if (cab2 == null || !ActivityResolver.isClickAllowed()) {
                    return
                }
                // Both language layouts open the same picker launcher. They differ only in the
                // string passed to languagesIntent: input_language here and translation_language
                // in branch 3.
                cab2.languagePickerLauncher.launch(
                    ActivityResolver.languagesIntent(
                        cab2,
                        "input_language"
                    )
                )
            }

            3 -> {
                val cab3 = this.activity
                if (cab3 == null || !ActivityResolver.isClickAllowed()) {
                    return
                }
                cab3.languagePickerLauncher.launch(
                    ActivityResolver.languagesIntent(
                        cab3,
                        "translation_language"
                    )
                )
            }

            4 -> {
                val cab4 = this.activity
                if (cab4 == null) {
                    return
                }
                // Clearing has no isClickAllowed check, unlike the picker, translate and voice
                // buttons.
                cab4.resetInput()
            }

            5 -> {
                val cab5 = this.activity
                if (cab5 == null || !ActivityResolver.isClickAllowed()) {
                    return
                } else {
                    // No new translation while one is still in progress
                    if (cab5.binding.progressMain.getVisibility() != View.VISIBLE) {
                        cab5.translate()
                    }
                    return
                }
            }

            6 -> {
                val cab6 = this.activity
                if (cab6 == null || !ActivityResolver.isClickAllowed()) {
                    return
                }
                cab6.startVoiceInput()
            }

            7 -> {
                val cab7 = this.activity
                if (cab7 != null) {
                    val s3 = cab7.binding.etInputMain.getText().toString()
                    val str = s3.trim()
                    val tts3 = cab7.tts
                    if (tts3 == null) {
                    } else {
                        // One button both stops and starts speech. Any ongoing speech is stopped,
                        // whichever text it came from. Otherwise non-empty trimmed input is spoken
                        // in inputLangCode after inputState is set to INPUT, and blank input such
                        // as three spaces shows a toast instead. With no tts object the tap does
                        // nothing.
                        if (tts3.isSpeaking) {
                            tts3.stop()

                        } else {
                            if (str.length > 0) {

                                cab7.inputState = InputActivity.SpeechSource.INPUT
                                cab7.speakText(str, cab7.inputLangCode)
                                return
                            }
                            ActivityResolver.showToast(
                                cab7,
                                cab7.getString(R.string.please_input_any_text)
                            )
                            return
                        }
                    }
                } else {

                    return
                }
            }

            8 -> {
                val cab8 = this.activity
                if (cab8 == null) {
                    return
                } else {
                    cab8.copyText(
                        cab8.binding.translatedText.getText().toString().trim()
                    )
                    return
                }
            }

            9 -> {
                val cab9 = this.activity
                if (cab9 == null) {
                    return
                } else {
                    ActivityResolver.shareText(
                        cab9,
                        cab9.binding.translatedText.getText().toString().trim()
                    )
                    return
                }
            }

            10 -> {
                val cab10 = this.activity
                if (cab10 == null) {
                    return
                }
                // This is the same toggle as branch 7, applied to the translated text, but without
                // a blank check. When idle, the trimmed translation goes to speakText with
                // translatedLangCode and inputState TRANSLATION, even if it is empty.
                if (cab10.tts == null) {

                    return
                } else if (cab10.tts!!.isSpeaking) {

                    cab10.tts!!.stop()
                    return
                }
                cab10.inputState = InputActivity.SpeechSource.TRANSLATION
                cab10.speakText(
                    cab10.binding.translatedText.getText().toString().trim(),
                    cab10.translatedLangCode
                )
                return
            }


        }
    }


    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // All ten listeners are attached once, on the pass that follows init; passes triggered
        // only by setActivity skip this block.
        if (dirtyFlags and 2L != 0L) {
            this.translateButton.setOnClickListener(this.mCallback5)
            this.copyButton.setOnClickListener(this.mCallback8)
            this.clearButton.setOnClickListener(this.mCallback4)
            this.voiceInputButton.setOnClickListener(this.mCallback6)
            this.shareButton.setOnClickListener(this.mCallback9)
            this.speakInputButton.setOnClickListener(this.mCallback7)
            this.speakTranslationButton.setOnClickListener(this.mCallback10)
            this.swapButton.setOnClickListener(this.mCallback1)
            this.inputLanguageLayout.setOnClickListener(this.mCallback2)
            this.translationLanguageLayout.setOnClickListener(this.mCallback3)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // The slot numbers here fix the array positions cast in the constructor header, so
            // changing one means changing the matching os index. For example, R.id.errorText at 21
            // is read as os[21], an ImageView.
            put(R.id.micButton, 11)
            put(R.id.translationContainer, 12)
            put(R.id.adView, 13)
            put(R.id.adsContainer, 14)
            put(R.id.horizontalRecycler, 15)
            put(R.id.mainContainer, 16)
            put(R.id.detectedLangText, 17)
            put(R.id.closeSuggestion, 18)
            put(R.id.bottomContainer, 19)
            put(R.id.cancelDetection, 20)
            put(R.id.errorText, 21)
            put(R.id.input_layout, 22)
            put(R.id.cardView, 23)
            put(R.id.inputScroll, 24)
            put(R.id.outputScroll, 25)
            put(R.id.keyboardButton, 26)
            put(R.id.layoutVoiceInput, 27)
            put(R.id.noVoiceText, 28)
            put(R.id.shimmerContainer, 29)
            put(R.id.shortcutContainerBg, 30)
            put(R.id.shortcutContainerLL, 31)
            put(R.id.translation_fragment, 32)
        }
    }

    /**
     * Builds the 33-slot view array from the root view and sViewsWithIds through
     * ViewDataBinding.X, then delegates to the private constructor.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View) : this(
        bindingComponent, view, ViewDataBinding.X(
            view,
            33,
            sViewsWithIds
        )
    ) {
    }

    init {
        this.translateButton.setTag(null as Any?)
        this.mainLayout.setTag(null as Any?)
        this.copyButton.setTag(null as Any?)
        this.clearButton.setTag(null as Any?)
        this.voiceInputButton.setTag(null as Any?)
        this.shareButton.setTag(null as Any?)
        this.speakInputButton.setTag(null as Any?)
        this.speakTranslationButton.setTag(null as Any?)
        this.swapButton.setTag(null as Any?)
        this.inputLanguageLayout.setTag(null as Any?)
        // This field must be assigned before the next line clears its tag. The cast throws
        // ClassCastException if slot 3 is not a ConstraintLayout.
        this.translationLanguageLayout = os.get(3) as ConstraintLayout
        this.translationLanguageLayout.setTag(null as Any?)
        setRootTag(view)
        synchronized(this) {
            // Overwrites the initial -1, so only the listener-attaching bit stays pending for the
            // first executeBindings.
            mDirtyFlags = 2
        }
        requestRebind()
    }
}
