/*
 * Abstract data binding for the main menu. It exposes the menu's clickable row layouts, its
 * header, the close icon and the title and version texts as views. It also keeps a
 * MainMenuPresenter variable that is set through an abstract setter.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import menu.MainMenuPresenter
import translate.all.language.translatorapp.R

/**
 * Binding of R.layout.fragment_main_menu, the main menu.
 */
abstract class AbstractMenuBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val homeLayout: ConstraintLayout,
    val premiumLayout: ConstraintLayout,
    val shareLayout: ConstraintLayout,
    val contactLayout: ConstraintLayout,
    val privacyPolicyLayout: ConstraintLayout,
    val menuHeaderLayout: ConstraintLayout,
    val bookmarksLayout: ConstraintLayout,
    val closeImage: ImageView,
    val languagesLayout: ConstraintLayout,
    val rateLayout: ConstraintLayout,
    val termsLayout: ConstraintLayout,
    val menuTitleText: TextView,
    val menuVersionText: TextView,
) : ViewDataBinding(bindingComponent, root) {

    /**
     * Stays null until a presenter is set; the setter takes only a non-null presenter, though the
     * field allows null.
     */
    @JvmField
    var presenter: MainMenuPresenter? = null

    abstract fun setPresenter(presenter: MainMenuPresenter)
}
