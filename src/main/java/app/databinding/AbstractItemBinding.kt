/*
 * Abstract data binding for one translation row. It exposes the favourite star and the input and
 * translation text views, and holds three variables, each with an abstract setter: the row's
 * Translation, the HistoryAdapter that handles its clicks, and the row's list position.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.adapters.HistoryAdapter
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.Translation

/**
 * Binding of R.layout.item_translation, one history row.
 */
abstract class AbstractItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val favoriteImage: ImageView,
    val inputText: TextView,
    val translationText: TextView,
) : ViewDataBinding(bindingComponent, root) {

    @JvmField
    var translation: Translation? = null

    @JvmField
    var listener: HistoryAdapter? = null

    /**
     * Starts at 0 until a position is set, so an unset row reports the first index.
     */
    @JvmField
    var position: Int = 0

    abstract fun setTranslation(translation: Translation?)

    abstract fun setListener(adapter: HistoryAdapter?)

    abstract fun setPosition(position: Int)

    /** The row's long click (callback.LongClickListener). */
    abstract fun onLongClick(translation: Translation): Boolean
}
