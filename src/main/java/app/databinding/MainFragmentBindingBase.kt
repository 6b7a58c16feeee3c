/*
 * Abstract data binding for the main fragment. It exposes the language labels, the swap icon, the
 * mic, online mic, camera and premium buttons, and the layouts around them. MainFragmentViewModel
 * inflates it, binds itself through setViewModel, and writes the language names into the two label
 * views in showLanguages.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.fragments.MainFragmentViewModel
import translate.all.language.translatorapp.R

/**
 * Binding of R.layout.fragment_main, the main screen's fragment. changeLanguageIcon shows the
 * target language and inputLanguageTextView the source language.
 */
abstract class MainFragmentBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    val adView1: ConstraintLayout,
    val mainLayout: ConstraintLayout,
    val favouriteLanguagesLayout: TextView,
    val constraintLayout: FrameLayout,
    val fragmentOcrInputTextCardView: ImageView,
    val swapIcon: ImageView,
    val tvLanguageCode: ImageView,
    val cameraButton: RelativeLayout,
    val onlineMicButton: RelativeLayout,
    val inputLanguageLayout: ConstraintLayout,
    val micButton: RelativeLayout,
    val changeLanguageIcon: AppCompatTextView,
    val premiumButton: RelativeLayout,
    val inputLanguageTextView: AppCompatTextView,
) : ViewDataBinding(bindingComponent, root) {

    /**
     * Null until setViewModel runs, which happens in onCreateView before onViewCreated fills the
     * labels.
     */
    @JvmField
    var mViewModel: MainFragmentViewModel? = null

    /**
     * Takes the fragment itself; it is called once, right after inflation.
     */
    abstract fun setViewModel(viewModel: MainFragmentViewModel?)
}
