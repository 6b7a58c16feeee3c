/*
 * Dispatches a click on an integer kind, casting the stored target to the type that kind needs.
 * Kind 0 runs an ActionOverlayView close action, kind 1 dismisses a dialog fragment, kind 2 hands
 * off to IntegrationInspectorActivity, and any other kind opens a single-choice theme dialog for a
 * SettingsScreen. The theme dialog preselects the stored choice and hands selections to a
 * DialogChoiceListener.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import listeners.DialogChoiceListener
import screens.SettingsScreen
import translate.all.language.translatorapp.R
import utils.ActivityResolver
import utils.PreferenceStore

/**
 * Click listener shared by several views; [kind] selects the action run on click.
 */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The target must match the kind, or the cast throws ClassCastException at click time.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ActionOverlayView).listener.invoke()
            // Dismissal allows state loss, so a click after the host saved its state does not
            // throw.
            1 -> (target as com.zipoapps.premiumhelper.ui.rate.e_2).dismissAllowingStateLoss()
            // Passes the target activity and the clicked view straight through.
            2 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, v)
            else -> {
                val screen = target as SettingsScreen
                // When ActivityResolver rejects the click, nothing happens.
                if (ActivityResolver.isClickAllowed()) {
                    val context: Context? = ActivityResolver.getMainActivity(screen)
                    // No resolved context means no dialog is built.
                    if (context != null) {
                        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.ThemeChoiceDialog))
                        builder.setTitle(R.string.choose_theme)
                        // The saved value is used directly as the item index: 0 light, 1 dark, 2
                        // system, so a stored 1 preselects dark.
                        val savedTheme = PreferenceStore.get(context).sharedPrefs.getInt("dl_theme", -1)
                        // No saved choice selects the first entry
                        val checkedItem = if (savedTheme == -1) 0 else savedTheme
                        builder.setSingleChoiceItems(
                            arrayOf<CharSequence>(
                                context.getString(R.string.theme_light),
                                context.getString(R.string.theme_dark),
                                context.getString(R.string.theme_system)
                            ),
                            checkedItem,
                            DialogChoiceListener(1, screen, context)
                        )
                        val dialog = builder.create()
                        // The screen keeps a reference to the dialog it shows.
                        screen.themeDialog = dialog
                        dialog?.show()
                    }
                }
            }
        }
    }
}
