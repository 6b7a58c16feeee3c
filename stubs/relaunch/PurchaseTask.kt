// Stand-in for PremiumHelper's relaunch purchase step (closed SDK, not served).
package relaunch

import android.app.Activity
import android.content.Intent
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Buys the screen's offer; only a completed purchase closes it with "isPurchased" = "success". */
class PurchaseTask(val activity: RelaunchPremiumActivity, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val offer = activity.k ?: return
        if (activity.j.r.purchase(activity, offer)) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("isPurchased", "success"))
            activity.finish()
        }
    }
}
