/*
 * Abstract data binding for the language picker. It exposes the language list, the search view
 * with its button and label, the back button and a banner frame, and it holds the
 * LanguagesActivity as a variable.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import translate.all.language.translatorapp.ui.languages.LanguagesActivity
import translate.all.language.translatorapp.utils.views.MaterialSearchView

/**
 * Binding of R.layout.activity_languages, the language picker.
 */
abstract class LanguagesBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val bannerDummy: FrameLayout,
    val backButton: ImageView,
    val searchButton: ImageView,
    val languagesRecycler: RecyclerView,
    val searchView: MaterialSearchView,
    val search: TextView,
) : ViewDataBinding(bindingComponent, root) {

    /**
     * Null until setActivity runs.
     */
    @JvmField
    var activity: LanguagesActivity? = null

    abstract fun setActivity(activity: LanguagesActivity?)
}
