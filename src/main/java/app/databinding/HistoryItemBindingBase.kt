/*
 * Abstract data binding for a history list's selection header. It exposes the select-all, close
 * and action buttons, the copy icon, the texts, the check box and the historyExpanded RecyclerView
 * that TranslationItemViewModel fills with its HistoryAdapter.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.fragments.TranslationItemViewModel
import base.BaseViewModel
import translate.all.language.translatorapp.R

/**
 * Binding of R.layout.history_header, the selection header of a history list. The root comes
 * first and the component twelfth, as the Impl passes them.
 */
abstract class HistoryItemBindingBase(
    root: View,
    val selectAllToggle: View,
    val frameButtons: FrameLayout,
    val selectAllButton: ImageView,
    val closeSelectionButton: ImageView,
    val actionButton: ImageView,
    val imageCopy: ImageView,
    val textBookmarked: TextView,
    val switchCompat: TextView,
    val checkBox: AppCompatCheckBox,
    val constraintRoot: ConstraintLayout,
    bindingComponent: DataBindingComponent?,
    val historyExpanded: RecyclerView,
) : ViewDataBinding(bindingComponent, root) {

    /**
     * Null until setViewModel runs; it is typed as the fragment that uses this header.
     */
    @JvmField
    var mViewModel: TranslationItemViewModel? = null

    /**
     * TranslationItemViewModel passes itself here right after inflating, which works because the
     * fragment implements BaseViewModel.
     */
    abstract fun setViewModel(viewModel: BaseViewModel?)
}
