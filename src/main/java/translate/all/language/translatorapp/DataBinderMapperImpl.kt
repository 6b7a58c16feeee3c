/*
 * Maps a layout resource id to the binding class that wraps a view inflated from that layout.
 * DataBindingUtil.inflate calls it with the layout's root view, which is the parent's last child
 * when the view was attached. Each branch passes the shared component and that view to one
 * binding's constructor. An id outside these seven layouts throws, naming the layout.
 */
package translate.all.language.translatorapp

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.databinding.HistoryBindingImpl
import app.databinding.HistoryItemBinding
import app.databinding.InputBindingImpl
import app.databinding.LanguagesBindingImpl
import app.databinding.MainFragmentBinding
import app.databinding.MainMenuBinding
import app.databinding.TranslationItemBinding

/** The app's layout -> binding table, which the binding compiler generates; DataBindingUtil looks layouts up here. */
class DataBinderMapperImpl {
    /**
     * Example: R.layout.history_header yields a HistoryItemBinding, not the history screen's
     * binding. A new binding layout needs a branch here, or its inflation throws.
     */
    fun getDataBinder(component: DataBindingComponent, view: View, layoutId: Int): ViewDataBinding = when (layoutId) {
        R.layout.input -> InputBindingImpl(component, view)
        R.layout.activity_languages -> LanguagesBindingImpl(component, view)
        R.layout.activity_history -> HistoryBindingImpl(component, view)
        R.layout.history_header -> HistoryItemBinding(component, view)
        R.layout.fragment_main -> MainFragmentBinding(component, view)
        R.layout.fragment_main_menu -> MainMenuBinding(component, view)
        R.layout.item_translation -> TranslationItemBinding(component, view)
        else -> throw IllegalArgumentException("No binding for layout ${view.resources.getResourceName(layoutId)}")
    }
}
