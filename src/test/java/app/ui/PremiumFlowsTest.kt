/*
 * Drives the premium offer screens and the rate dialog under Robolectric and checks what reaches
 * billing and what is stored. Purchase taps go to a RecordingBilling installed as `e_2.a().r`,
 * which logs each product id and then defers to the base purchase; the test expects that purchase
 * to leave the screen open. The rate dialog is shown through `e_2.a().o.f` on a bare
 * AppCompatActivity and found again by its "RATE_DIALOG" tag. Answers are read back from the
 * "premium_helper_data" shared preferences. After each click the main looper is idled so that
 * posted work finishes before the assertions run.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.fragments.MainFragmentViewModel
import billing.Offer
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class PremiumFlowsTest {
    /**
     * The Application Robolectric created for this test, used both to build intents and to open
     * the premium shared preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Billing that records each purchase; it stays unpaid. */
    class RecordingBilling : e_2.Billing() {
        val bought = ArrayList<String>()
        // The product id is added before the call to super, so it is logged even when the base
        // purchase returns false. That result is passed back unchanged.
        override suspend fun purchase(activity: Activity, offer: Offer): Boolean {
            bought += offer.productId
            return super.purchase(activity, offer)
        }
    }

    /**
     * Copies every entry of the current billing's `j` into the recorder before installing it, so
     * the screens still find their offers. Call this before the first tap, or taps reach the old
     * billing.
     */
    private fun billing() = RecordingBilling().also {
        it.j.putAll(e_2.a().r.j)
        e_2.a().r = it
    }

    /**
     * The `!!` fails the test if the screen has no purchase button; idling lets the click's posted
     * work reach billing before the caller asserts.
     */
    private fun tapBuy(activity: Activity) {
        activity.findViewById<View>(R.id.premium_purchase_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun relaunch() = Robolectric.buildActivity(
        RelaunchPremiumActivity::class.java,
        Intent(app, RelaunchPremiumActivity::class.java).putExtra("source", "menu")
    ).setup().get()

    private fun startLikePro() = Robolectric.buildActivity(
        StartLikeProActivity::class.java,
        Intent(app, StartLikeProActivity::class.java).putExtra("source", "PREFERENCE_remove_ads")
    ).setup().get()

    /**
     * The fragment transaction is only committed when the looper is idled, so the tag lookup must
     * come after `idle()`. The cast throws if no rate dialog was added.
     */
    private fun rateDialog(source: String?): Pair<AppCompatActivity, com.zipoapps.premiumhelper.ui.rate.e_2> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        e_2.a().o.f(activity.supportFragmentManager, -1, source, null)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG") as com.zipoapps.premiumhelper.ui.rate.e_2
    }

    /**
     * A getter, so the SKU is read from the live helper on each use rather than captured once.
     */
    private val mainSku get() = e_2.a().i[config.HelperConfig.MAIN_SKU]

    @Test
    fun purchaseTapsReachBillingAndEndUnpaid() {
        val billing = billing()
        for (activity in listOf(relaunch(), startLikePro())) {
            tapBuy(activity)
            assertFalse(activity.isFinishing)
        }
        // Each of the two screens is tapped once, so two entries are expected, the relaunch
        // screen's first.
        assertEquals(listOf(mainSku, mainSku), billing.bought)
    }

    @Test
    fun rateAnswerIsRecorded() {
        val (_, dialog) = rateDialog(null)
        dialog.requireDialog().findViewById<View>(R.id.rate_dialog_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = app.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)
        assertEquals("positive", prefs.getString("rate_answer", null))
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.data.toString())
        // After the answer, `d` is set and the dialog fragment has been removed from its host.
        assertTrue(dialog.d)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun purchaseAndRateBranches() {
        // The main screen that opened the offer rebuilds on that answer only.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get()
        // `tap` waits out the click debounce before clicking the premium button, which starts the
        // offer for a result.
        tap(home.supportFragmentManager.fragments.filterIsInstance<MainFragmentViewModel>().single().binding.premiumButton)
        val offer = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).receiveResult(offer, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // RESULT_OK without an "isPurchased" extra leaves the same activity instance, so the main
        // screen was not recreated.
        assertSame(home, main.get())
        shadowOf(home).receiveResult(offer, Activity.RESULT_OK, Intent().putExtra("isPurchased", "success"))
        shadowOf(Looper.getMainLooper()).idle()
        // With "isPurchased" set to "success", the controller now holds a new instance, so the
        // main screen was recreated.
        assertNotSame(home, main.get())
        // Without an offer the tap never reaches billing.
        val billing = billing()
        // Empties `j` after installing the recorder, so neither screen has an offer to buy.
        billing.j.clear()
        tapBuy(relaunch())
        tapBuy(startLikePro())
        assertTrue(billing.bought.isEmpty())
        // A rate asked on the relaunch screen closes that screen; "Later" records nothing.
        val (host, fromRelaunch) = rateDialog("relaunch")
        fromRelaunch.requireDialog().findViewById<View>(R.id.rate_dialog_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With source "relaunch", a positive answer finishes the activity that hosts the dialog.
        assertTrue(host.isFinishing)
        // Clears the positive answer stored just before, so the check below can see that "Later"
        // stores nothing.
        app.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE).edit().clear().commit()
        val (_, later) = rateDialog(null)
        later.requireDialog().findViewById<View>(R.id.rate_dialog_dismiss)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(later.isAdded)
        assertNull(app.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE).getString("rate_answer", null))
    }
}
