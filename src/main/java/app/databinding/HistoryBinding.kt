/*
 * Abstract data binding for the history screen. It exposes the selection and select-all controls,
 * the delete and copy actions, the two message texts and the RecyclerView that shows the list. It
 * also holds the screen's HistoryActivity as a variable.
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
import base.BaseViewModel
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.history.HistoryActivity

/**
 * Binding of R.layout.activity_history, the history and bookmarks screen. The root comes first
 * and the component twelfth, as the Impl passes them.
 */
abstract class HistoryBinding(
    root: View,
    val selectAllButton: View,
    val copyContainer: FrameLayout,
    val backButton: ImageView,
    val cancelSelectionButton: ImageView,
    val deleteButton: ImageView,
    val selectAll: ImageView,
    val signInFirstTxt: TextView,
    val possibleFiles: TextView,
    val close: AppCompatCheckBox,
    val allItemsButton: ConstraintLayout,
    bindingComponent: DataBindingComponent?,
    val recyclerView: RecyclerView,
) : ViewDataBinding(bindingComponent, root) {

    /**
     * Null until set; its type is narrower than the BaseViewModel that the setter accepts.
     */
    @JvmField
    var activity: HistoryActivity? = null

    /**
     * Takes the wider BaseViewModel type, while the field it matches is typed HistoryActivity.
     */
    abstract fun setActivity(activity: BaseViewModel?)
}
