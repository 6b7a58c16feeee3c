package screens

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference
import com.zipoapps.premiumhelper.ui.settings.b_2
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import translate.all.language.translatorapp.R
import utils.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun open(): SettingsScreen {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = SettingsScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun SettingsScreen.openThemeDialog(): AlertDialog {
        requireView().findViewById<android.view.View>(R.id.settingsThemeRow)!!.performClick()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun SettingsScreen.pref(key: String): Preference =
        (childFragmentManager.fragments.single() as b_2).findPreference<Preference>(key)!!

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun themeChoiceIsSavedAndApplied() {
        val dialog = open().openThemeDialog()
        shadowOf(dialog).clickOnItem(1)
        assertEquals(1, PreferenceStore.get(app).sharedPrefs.getInt("dl_theme", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun preferenceClicksDoWhatTheirBranchesSay() {
        val screen = open()
        nextStarted()
        // Unpaid: the premium row opens the offer for its source.
        assertTrue(screen.pref("remove_ads").also { it.performClick() } is PremiumPreference)
        val offer = nextStarted()!!
        assertEquals(StartLikeProActivity::class.java.name, offer.component!!.className)
        assertEquals("PREFERENCE_remove_ads", offer.getStringExtra("source"))
        screen.pref("contact_support").performClick()
        assertEquals("mailto:" + app.getString(R.string.support_email), nextStarted()!!.data.toString())
        screen.pref("privacy_policy").performClick()
        assertEquals(app.getString(R.string.privacy_link), nextStarted()!!.data.toString())
        screen.pref("account_id").performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(e_2.a().h.installationId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        screen.pref("privacy_settings").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val consent = e_2.a().consentManager
        assertEquals("No consent platform on this device", consent.lastResult!!.message)
        assertFalse(consent.isLoadingForm)
    }

    @Test
    fun themeDialogChecksTheSavedChoice() {
        val screen = open()
        assertEquals(0, screen.openThemeDialog().listView.checkedItemPosition)
        PreferenceStore.get(app).putInt("dl_theme", 2)
        val dialog = screen.openThemeDialog()
        assertEquals(2, dialog.listView.checkedItemPosition)
        assertEquals(dialog, screen.themeDialog)
        shadowOf(dialog).clickOnItem(0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun throttledAndUnlockedPreferences() {
        val screen = open()
        nextStarted()
        // A second tap within 1500 ms is dropped; one after that counts again.
        val privacy = screen.pref("privacy_policy") as SafeClickPreference
        privacy.performClick()
        privacy.performClick()
        assertTrue(nextStarted() != null)
        assertNull(nextStarted())
        privacy.O -= 1500
        privacy.performClick()
        assertTrue(nextStarted() != null)
        // Once a purchase is active, the premium row runs the app's own listener, if any.
        e_2.a().r = object : e_2.Billing() { override fun hasActivePurchase() = true }
        val premium = screen.pref("remove_ads") as PremiumPreference
        var ran = 0
        premium.performClick()
        premium.onPreferenceClickListener = Preference.OnPreferenceClickListener { ran++; true }
        premium.performClick()
        assertEquals(1, ran)
        assertNull(nextStarted())
        // Without its id, the account row copies nothing.
        (screen.childFragmentManager.fragments.single() as b_2).k = null
        screen.pref("account_id").performClick()
        assertFalse((app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip())
    }
}
