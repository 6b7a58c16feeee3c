package screens

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.DialogClickListener
import translate.all.language.translatorapp.R

/** The settings screen: the theme row, then the premium helper's settings (premium, support, privacy, account). */
class SettingsScreen : Fragment() {
    /** The theme dialog while it is shown. */
    var themeDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.settingsThemeRow).setOnClickListener(DialogClickListener(this, 3))
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.settingsPreferences, com.zipoapps.premiumhelper.ui.settings.b_2()).commit()
        }
    }
}
