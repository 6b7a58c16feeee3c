/*
 * Kind 0 marks an ErrorPanel's LogStore state active. Kind 1 handles a positive answer in a rating
 * dialog: it launches a coroutine, records the answer, tracks an event, and dismisses the dialog.
 * Any other kind starts a purchase on RelaunchPremiumActivity.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.util.G_2
import kotlinx.coroutines.launch
import relaunch.PurchaseTask

/**
 * Click listener shared by several views; [kind] selects the action run on click.
 */
class PremiumClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val logStore = (target as ErrorPanel).logStore
                // The state is changed through copy and updateState, so LogStore observers are
                // notified.
                logStore.updateState(logStore.state.copy(isActive = true))
            }
            1 -> {
                val dialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                val arguments = dialog.arguments
                // The flag is true only when "arg_rate_source" equals "relaunch". Missing
                // arguments give false.
                val fromRelaunch = (if (arguments != null) arguments.getString("arg_rate_source", null) else null) == "relaunch"
                val activity = dialog.requireActivity()
                // The coroutine is tied to the activity lifecycle scope.
                activity.lifecycleScope.launch(block = G_2(fromRelaunch, activity, null))
                com.zipoapps.premiumhelper.e_2.a_2.a().h.recordRateAnswer("positive")
                com.zipoapps.premiumhelper.e_2.a_2.a().j.trackEvent("Rate_us_positive")
                dialog.d = true
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val activity = target as RelaunchPremiumActivity
                val offer = activity.k
                // Without an offer, the click does nothing.
                if (offer != null) {
                    activity.j.j.trackPurchase(activity.l, offer.productId)
                    activity.lifecycleScope.launch(block = PurchaseTask(activity, null))
                }
            }
        }
    }
}
