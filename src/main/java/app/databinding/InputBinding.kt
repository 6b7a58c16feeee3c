/*
 * Abstract data binding for the text translation screen. It exposes the input field with cut, copy
 * and paste support, and the paste, translate, clear, voice, speak, copy, share and swap controls.
 * It also exposes the two language labels, the translated text, the progress bar and the scroll
 * view around the content, and it holds the InputActivity as its one variable.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import translate.all.language.translatorapp.utils.views.CutCopyPasteEditText

/**
 * Binding of R.layout.input, the text translation screen.
 */
abstract class InputBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val actionPaste: ConstraintLayout,
    val translateButton: ConstraintLayout,
    val contentLoadingAd: RelativeLayout,
    val mainLayout: ConstraintLayout,
    val etInputMain: CutCopyPasteEditText,
    val shortcutContainerBg: FrameLayout,
    val imgBack: ImageView,
    val copyButton: ImageView,
    val imgSwap: ImageView,
    val clearButton: ImageView,
    val voiceInputButton: ImageView,
    val shareButton: ImageView,
    val speakInputButton: ImageView,
    val speakTranslationButton: ImageView,
    val swapButton: ImageView,
    val inputLanguageLayout: ConstraintLayout,
    val layoutTranslation: ConstraintLayout,
    val progressMain: ProgressBar,
    val scrollView: ScrollView,
    val cancelDetection: TextView,
    val tvInputLanguage: AppCompatTextView,
    val tvTranslatedLanguage: AppCompatTextView,
    val translatedText: TextView,
) : ViewDataBinding(bindingComponent, root) {

    /**
     * Null until setActivity runs; the layout reaches the activity through this variable.
     */
    @JvmField
    var activity: InputActivity? = null

    /**
     * The screen's activity passes itself here so the layout's handlers can call back into it.
     */
    abstract fun setActivity(activity: InputActivity?)
}
