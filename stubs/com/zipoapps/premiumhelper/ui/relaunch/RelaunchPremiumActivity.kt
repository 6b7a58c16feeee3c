// Stand-in for PremiumHelper's relaunch offer screen (closed SDK, not served): the configured layout and its buy button.
package com.zipoapps.premiumhelper.ui.relaunch

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.PremiumClickListener
import billing.Offer
import config.HelperConfig
import translate.all.language.translatorapp.R

class RelaunchPremiumActivity : AppCompatActivity() {
    lateinit var j: com.zipoapps.premiumhelper.e_2
    /** The offer on show; null while the store has none. */
    var k: Offer? = null
    /** Where the screen was opened from (extra "source"). */
    var l: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        j = com.zipoapps.premiumhelper.e_2.a()
        l = intent.getStringExtra("source")
        // A configured one-time SKU shows the one-time layout and offer.
        val oneTimeSku = j.i[HelperConfig.ONE_TIME_SKU]
        val configuration = j.configuration
        setContentView(if (oneTimeSku != null) configuration.relaunchOneTimeLayouts[0] else configuration.relaunchPremiumLayouts[0])
        k = j.r.j[oneTimeSku ?: j.i[HelperConfig.MAIN_SKU]]
        findViewById<View>(R.id.premium_purchase_button).setOnClickListener(PremiumClickListener(this, 2))
    }
}
