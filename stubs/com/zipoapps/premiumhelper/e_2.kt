// Stand-in for PremiumHelper's main object (closed SDK, not served): configuration, offers and billing, logger, stored answers, analytics, rate dialog, consent; always unpaid.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import billing.Offer
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.f_2
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import java.util.concurrent.ConcurrentHashMap

class e_2(val application: Application, val configuration: PremiumHelperConfiguration) {
    /** The configuration in force. */
    val i = Config(application, configuration)
    /** Billing: offers by SKU name. A test may put in its own Billing. */
    var r = Billing()
    /** Stored answers (rate dialog, installation id). */
    val h = Preferences(application)
    /** Analytics events. */
    val j = analytics.Analytics()
    /** The rate dialog. */
    val o = f_2()
    /** Consent for the privacy settings. */
    val consentManager = privacy.ConsentManager()
    private val logger = PhLogger()

    fun f(): PhLogger = logger

    /** Whether the premium offer is worth showing: no purchase is active. */
    fun h(): Boolean = !r.hasActivePurchase()

    class Config(application: Application, val configuration: PremiumHelperConfiguration) {
        val appConfig = AppConfig((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        /** Values that win over the configuration's parameters. */
        val overrides = Overrides()

        /** The value of [param]: its override, else the configured one. */
        operator fun get(param: config.HelperConfig.Param): String? =
            overrides.values[param.key] ?: configuration.params[param.key]
    }

    class AppConfig(val isDebugMode: Boolean)

    class Overrides {
        val values: MutableMap<String, String> = ConcurrentHashMap()
    }

    open class Billing {
        val j: MutableMap<String, Offer> = ConcurrentHashMap()

        /** No store is on this device: nothing is ever bought, so no purchase is active. */
        open fun hasActivePurchase(): Boolean = false

        /** Buys [offer]; true only when the purchase went through, which never happens here. */
        open suspend fun purchase(activity: Activity, offer: Offer): Boolean = false
    }

    class PhLogger {
        /** Logs a warning. */
        fun c(message: String) {
            Log.w("PremiumHelper", message)
        }
    }

    class a_2 {
        companion object {
            @JvmStatic
            fun a(): e_2 = e_2.a()
        }
    }

    companion object C {
        /** The one instance, set once by the Application. */
        @JvmStatic
        @Volatile
        var E: e_2? = null

        /** Starts [helper]: registers the main offer of its configuration. */
        @JvmStatic
        fun e(helper: e_2) {
            val params = helper.configuration.params
            params["main_sku"]?.let { helper.r.j[it] = Offer.Sku(it) }
        }

        /** Opens the premium offering for [source]. */
        @JvmStatic
        fun n(helper: e_2, source: String) {
            helper.application.startActivity(
                Intent(helper.application, StartLikeProActivity::class.java).putExtra("source", source)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun a(): e_2 = E ?: throw IllegalStateException("PremiumHelper is not initialized. Call it from Application.onCreate first.")
    }
}
