// Stand-in for PremiumHelper's start-like-pro offer screen (closed SDK, not served): the configured layout and its buy button.
package com.zipoapps.premiumhelper.ui.startlikepro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.tasks2.ActivityClickListener
import billing.Offer
import config.HelperConfig
import kotlinx.coroutines.CoroutineScope
import translate.all.language.translatorapp.R
import kotlin.coroutines.Continuation

class StartLikeProActivity : AppCompatActivity() {
    /** The offer on show; null while the store has none. */
    var c: Offer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = com.zipoapps.premiumhelper.e_2.a()
        setContentView(helper.configuration.startLikeProLayouts[0])
        c = helper.r.j[helper.i[HelperConfig.MAIN_SKU]]
        findViewById<View>(R.id.premium_purchase_button).setOnClickListener(ActivityClickListener(this, helper, 1))
    }

    /** Leaves the offer screen. */
    fun r() {
        finish()
    }

    /** Buys [offer]; a completed purchase closes the screen with "isPurchased" = "success". */
    class a(
        val helper: com.zipoapps.premiumhelper.e_2,
        val activity: StartLikeProActivity,
        val offer: Offer,
        val completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (helper.r.purchase(activity, offer)) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("isPurchased", "success"))
                activity.r()
            }
        }
    }
}
