package screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.PasteClickListener
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity

/** The main screen's top bar: the menu button and the paste button (PasteClickListener kind 3). */
class HomeScreen : Fragment(R.layout.home_screen) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.homeMenu).setOnClickListener { (activity as? MainActivity)?.showMenu(true) }
        view.findViewById<View>(R.id.homePaste).setOnClickListener(PasteClickListener(this, 3))
    }
}
