/*
 * Tests the settings screen, opened from the main activity's home bar button, by checking the
 * theme dialog and each preference row. The preferences live in a single child fragment of type
 * `b_2`. A row is tapped by finding the list child whose title TextView equals the preference's
 * title, so the row must be among the list's laid-out children. Started activities come from the
 * application shadow's queue: each `nextStarted` call takes one intent, and a test calls it once
 * after `open` to drop anything queued earlier. The chosen night mode is stored statically in
 * AppCompatDelegate, so `@After` puts it back to follow-system.
 */
package screens

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import java.time.Duration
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.tap
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity
import utils.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Opens the settings the way the app does: the home bar's settings button on the main screen. */
    private fun open(): SettingsScreen {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.homeSettings))
        // `single()` fails if no SettingsScreen was added, or if more than one was.
        return main.supportFragmentManager.fragments.filterIsInstance<SettingsScreen>().single()
    }

    /**
     * Returns the latest AlertDialog. When the click is throttled, no new dialog is made and the
     * earlier one comes back; the throttle check depends on that.
     */
    private fun SettingsScreen.openThemeDialog(): AlertDialog {
        requireView().findViewById<android.view.View>(R.id.settingsThemeRow)!!.performClick()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun SettingsScreen.pref(key: String): Preference =
        (childFragmentManager.fragments.single() as b_2).findPreference<Preference>(key)!!

    /** Taps the row of the preference [key] in the settings list. */
    private fun SettingsScreen.tap(key: String) {
        val settings = childFragmentManager.fragments.single() as b_2
        // Rows are matched by title. `single` fails if two visible rows share the title or if the
        // row is not laid out.
        val title = settings.findPreference<Preference>(key)!!.title
        val list = settings.listView
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(android.R.id.title)?.text == title }.performClick()
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun themeChoiceIsSavedAndApplied() {
        val dialog = open().openThemeDialog()
        // With no saved theme, position 0 is checked.
        assertEquals(0, dialog.listView.checkedItemPosition)
        // Picking item 1 stores 1 under "dl_theme", switches the default mode to MODE_NIGHT_YES
        // and closes the dialog.
        shadowOf(dialog).clickOnItem(1)
        assertEquals(1, PreferenceStore.get(app).sharedPrefs.getInt("dl_theme", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun preferenceClicksDoWhatTheirBranchesSay() {
        val screen = open()
        // Drops any intent queued while the main screen started, so the next read is the
        // remove_ads offer.
        nextStarted()
        // Unpaid: the premium row opens the offer for its source.
        screen.tap("remove_ads")
        val offer = nextStarted()!!
        assertEquals(StartLikeProActivity::class.java.name, offer.component!!.className)
        assertEquals("PREFERENCE_remove_ads", offer.getStringExtra("source"))
        screen.tap("contact_support")
        assertEquals("mailto:" + app.getString(R.string.support_email), nextStarted()!!.data.toString())
        screen.tap("privacy_policy")
        assertEquals(app.getString(R.string.privacy_link), nextStarted()!!.data.toString())
        screen.tap("account_id")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The account row copies the helper's installation id as the first clip item.
        assertEquals(e_2.a().h.installationId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        screen.tap("privacy_settings")
        // The consent request finishes on the looper, so it is idled before reading `lastResult`
        // and `isLoadingForm`.
        shadowOf(Looper.getMainLooper()).idle()
        val consent = e_2.a().consentManager
        assertNotNull(consent.lastResult)
        assertFalse(consent.isLoadingForm)
    }

    @Test
    fun throttledAndUnlockedPreferences() {
        val screen = open()
        nextStarted()
        // The theme row opens nothing within its click interval; after it, the dialog checks the saved theme.
        val first = screen.openThemeDialog()
        // Saved while the first dialog is still the latest, so the reopen below is within the
        // interval and returns that same dialog.
        PreferenceStore.get(app).putInt("dl_theme", 2)
        assertEquals(first, screen.openThemeDialog())
        // Moving the clock 600 ms forward passes the theme row's interval, so the next open builds
        // a new dialog that reads the saved 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(2, screen.openThemeDialog().listView.checkedItemPosition)
        // A second tap within 1500 ms is dropped; one after that counts again.
        val privacy = screen.pref("privacy_policy") as SafeClickPreference
        screen.tap("privacy_policy")
        screen.tap("privacy_policy")
        // The first call takes the first tap's intent; the second finds none, because the second
        // tap was dropped.
        assertTrue(nextStarted() != null)
        assertNull(nextStarted())
        // Lowering `O` by 1500 lets the third tap pass the 1500 ms check without moving the clock.
        privacy.O -= 1500
        screen.tap("privacy_policy")
        assertTrue(nextStarted() != null)
        // Once a purchase is active, the premium row runs the app's own listener, if any.
        e_2.a().r = object : e_2.Billing() { override fun hasActivePurchase() = true }
        val premium = screen.pref("remove_ads") as PremiumPreference
        var ran = 0
        // This tap comes before `R` is set, so nothing runs and `ran` stays 0.
        screen.tap("remove_ads")
        premium.R = Preference.OnPreferenceClickListener { ran++; true }
        screen.tap("remove_ads")
        // Only the tap after `R` was set ran the listener. Neither tap started an activity.
        assertEquals(1, ran)
        assertNull(nextStarted())
        // Without its id, the account row copies nothing.
        (screen.childFragmentManager.fragments.single() as b_2).k = null
        screen.tap("account_id")
        assertFalse((app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip())
    }
}
