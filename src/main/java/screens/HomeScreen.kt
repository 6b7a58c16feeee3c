package screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fragments.TranslationItemViewModel
import app.ui.PasteClickListener
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import translate.all.language.translatorapp.ui.main.MainActivity

/**
 * The main screen's top bar: the menu, the conversation screen, the history list, the settings screen and the
 * paste button (PasteClickListener kind 3).
 */
class HomeScreen : Fragment(R.layout.home_screen) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.homeMenu).setOnClickListener { (activity as? MainActivity)?.showMenu(true) }
        view.findViewById<View>(R.id.homeConversation).setOnClickListener {
            startActivity(Intent(requireContext(), ConversationActivity::class.java))
        }
        view.findViewById<View>(R.id.homeHistory).setOnClickListener { show(TranslationItemViewModel()) }
        view.findViewById<View>(R.id.homeSettings).setOnClickListener { show(SettingsScreen()) }
        view.findViewById<View>(R.id.homePaste).setOnClickListener(PasteClickListener(this, 3))
    }

    /** Shows [screen] in place of the main fragment until back. */
    private fun show(screen: Fragment) {
        parentFragmentManager.beginTransaction().replace(R.id.mainContainer, screen).addToBackStack(null).commit()
    }
}
