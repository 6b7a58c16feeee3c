// Stand-in for PremiumHelper's "show the premium offer" step (closed SDK, not served).
package N6

import android.app.Activity
import android.content.Intent
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens the relaunch offer screen from [activity] with source "menu". */
class y_2(val helper: com.zipoapps.premiumhelper.e_2, val activity: Activity, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(Intent(activity, RelaunchPremiumActivity::class.java).putExtra("source", "menu"))
    }
}
