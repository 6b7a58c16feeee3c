package listeners

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDelegate
import helpers.ElementBuilder
import screens.SettingsScreen
import utils.PreferenceStore

/**
 * Choice listener of the settings dialogs; kind 1 is the theme dialog: the chosen entry (0 light,
 * 1 dark, 2 system) is saved under "dl_theme", applied, and the dialog closes.
 */
class DialogChoiceListener(val kind: Int, val screen: SettingsScreen, val context: Context) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            PreferenceStore.get(context).putInt("dl_theme", which)
            AppCompatDelegate.setDefaultNightMode(ElementBuilder.nightMode(which))
            screen.themeDialog?.dismiss()
        }
    }
}
