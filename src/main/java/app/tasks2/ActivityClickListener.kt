/*
 * Handles a click for one of two activities, chosen by type. Type 0 empties the exit panel on
 * MainActivity, marks the ElementBuilder as hidden and finishes the activity. Any other type
 * starts a purchase for the offer currently held by StartLikeProActivity.
 */
package app.tasks2

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity

@Suppress("UNCHECKED_CAST")
class ActivityClickListener(
    val activity: AppCompatActivity,
    val data: Any?,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val mainActivity = activity as MainActivity
                mainActivity.findViewById<ViewGroup>(R.id.exitPanelContainer).removeAllViews()
                val elementBuilder = data as ElementBuilder
                elementBuilder.isShowing = false
                mainActivity.finish() // Close MainActivity

            }
            else -> {
                val startLikeProActivity = activity as StartLikeProActivity
                val phContext = data as com.zipoapps.premiumhelper.e_2
                val offer = startLikeProActivity.c
                // With no offer, the click does nothing. In debug mode, an offer with an empty
                // product id calls r instead, skipping both tracking and the purchase launch.
                if (offer != null) {
                    if (phContext.i.appConfig.isDebugMode && offer.productId.isEmpty()) {
                        startLikeProActivity.r()
                    } else {
                        // The purchase is tracked with the onboarding source before the coroutine
                        // starts. The coroutine runs in the activity's lifecycle scope, so it is
                        // cancelled if the activity is destroyed.
                        phContext.j.trackPurchase("onboarding", offer.productId)
                        startLikeProActivity.lifecycleScope.launch(block = StartLikeProActivity.a(phContext, startLikeProActivity, offer, null))
                    }
                }
            }
        }
    }
}
