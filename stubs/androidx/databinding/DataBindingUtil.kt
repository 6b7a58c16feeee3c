// Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and creates its binding.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HistoryBindingImpl
import app.databinding.HistoryItemBinding
import app.databinding.InputBindingImpl
import app.databinding.LanguagesBindingImpl
import app.databinding.MainFragmentBinding
import app.databinding.MainMenuBinding
import app.databinding.TranslationItemBinding
import translate.all.language.translatorapp.R

object DataBindingUtil {
    private val defaultComponent = object : DataBindingComponent {}

    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        // Attached, inflate returns the parent; the layout's root is its last child.
        val root = if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else view
        @Suppress("UNCHECKED_CAST")
        return bind(root, layoutId) as T
    }

    /** The layout -> binding mapping that the compiler generates as DataBinderMapperImpl. */
    private fun bind(view: View, layoutId: Int): ViewDataBinding = when (layoutId) {
        R.layout.input -> InputBindingImpl(defaultComponent, view)
        R.layout.activity_languages -> LanguagesBindingImpl(defaultComponent, view)
        R.layout.activity_history -> HistoryBindingImpl(defaultComponent, view)
        R.layout.history_header -> HistoryItemBinding(defaultComponent, view)
        R.layout.fragment_main -> MainFragmentBinding(defaultComponent, view)
        R.layout.fragment_main_menu -> MainMenuBinding(defaultComponent, view)
        R.layout.item_translation -> TranslationItemBinding(defaultComponent, view)
        else -> throw IllegalArgumentException("No binding for layout ${view.resources.getResourceName(layoutId)}")
    }
}
