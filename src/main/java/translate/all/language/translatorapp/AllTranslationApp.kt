/*
 * Starts the app's process-wide services when the application is created: it boots a dependency
 * container and then configures and builds a premium and ads helper. onCreate runs strictly in
 * order: start the container, fill the options map on a PremiumHelperConfiguration builder,
 * validate that map, then create the single helper instance under a lock. After that it may swap
 * in a debug SKU and write capping overrides. The ElementBuilder kept in the companion field is
 * created in attachBaseContext and reused on each configuration change.
 */
package translate.all.language.translatorapp

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import billing.Offer
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.rate.f_2
import com.zipoapps.premiumhelper.util.q_2
import config.HelperConfig
import di.DiApplication
import errors.AlreadyStartedException
import helpers.ElementBuilder
import logging.LogLevel
import rate.DialogStyle
import rate.LanguagesBinding
import startup.AppDeclaration
import translate.all.language.translatorapp.ui.main.MainActivity

class AllTranslationApp : Application() {

    companion object {
        /**
         * Assigned in attachBaseContext, which runs before onCreate, and read again on every
         * configuration change.
         */
        var startupHelper: ElementBuilder? = null
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Built from the raw base context because attach runs before the application has finished
        // initialising.
        startupHelper = ElementBuilder(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The ?. call turns this into a no-op if attach never stored a helper.
        startupHelper?.applyTo(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Start the dependency container: register the root scope, publish the
        // application globally and create eager instances.
        val appDeclaration = AppDeclaration(this, 0)
        // The root scope is linked back to the container and registered in the scope map under the
        // "-DefaultScope-" key before the container is published.
        val koinApplication = DiApplication()
        val koin = koinApplication.koin
        val scopeRegistry = koin.d
        val rootScope = koin.e
        rootScope.koin = koin
        scopeRegistry.scopes.put("-DefaultScope-", rootScope)
        // The global slot q_2.d is filled right after this check, so reaching this code a second
        // time in one process throws AlreadyStartedException.
        if (q_2.d != null) {
            throw AlreadyStartedException("A Koin Application has already been started")
        }
        q_2.d = koinApplication
        appDeclaration.invoke(koinApplication)
        // Startup is timed only at DEBUG log level. For example, 2,500,000 ns divided by 1E06 is
        // logged as 2.5 ms.
        if (DiApplication.logger.isAt(LogLevel.DEBUG)) {
            val start = System.nanoTime()
            koinApplication.koin.a()
            val duration = (System.nanoTime() - start) / 1E06
            DiApplication.logger.info("instances started in $duration ms")
        } else {
            koin.a()
        }

        val helperCompanion = e_2.C
        // builder.a is the string-to-string options map that the validation below and the
        // configuration constructor both read. The arrays c, d and e hold the layouts for the
        // three activities.
        val builder = PremiumHelperConfiguration.a_2(0)
        builder.f = MainActivity::class.java
        val mainSku = getString(2131952088)
        builder.a.put(HelperConfig.MAIN_SKU.key, mainSku)
        builder.c = intArrayOf(R.layout.start_like_pro_activity)
        builder.d = intArrayOf(R.layout.activity_relaunch_premium)
        builder.e = intArrayOf(R.layout.activity_relaunch_premium_one_time)

        val rateType = HelperConfig.RateType.STARS
        val rateMode = f_2.b_2.VALIDATE_INTENT
        var supportEmails: LanguagesBinding? = null
        val dialogStyle = DialogStyle(R.color.rate_dialog_accent, null, null, null)
        val supportEmail = getString(R.string.support_email)
        val supportEmailVip = getString(R.string.support_email_vip)
        // RateType is STARS, so this branch always runs here. A blank support_email or
        // support_email_vip resource aborts startup.
        if (rateType != HelperConfig.RateType.THUMBSUP) {
            if (supportEmail.isBlank() || supportEmailVip.isBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateType.name)
            }
            supportEmails = LanguagesBinding(supportEmail, supportEmailVip)
        }
        builder.a.put(HelperConfig.RATE_DIALOG_TYPE.key, rateType.name)
        builder.h = dialogStyle
        builder.a.put(HelperConfig.RATE_DIALOG_MODE.key, rateMode.name)
        // The pair is non-null only when the branch above ran, so THUMBSUP would skip both email
        // keys.
        if (supportEmails != null) {
            builder.a(HelperConfig.SUPPORT_EMAIL, supportEmails.supportEmail)
            builder.a(HelperConfig.SUPPORT_EMAIL_VIP, supportEmails.supportEmailVip)
        }
        // All values in the map are strings, so the session threshold is stored as "3".
        builder.a.put(HelperConfig.RATE_SESSION_THRESHOLD.key, 3.toString())

        val adConfiguration = AdManagerConfiguration.Builder().bannerAd(getString(R.string.admob_banner))
            .interstitialAd(getString(R.string.admob_main_interstitial))
            .rewardedAd(getString(R.string.admob_main_reward))
            .nativeAd(getString(R.string.admob_main_native))
            .exitBannerAd(getString(R.string.admob_exit_banner))
            .exitNativeAd(getString(R.string.admob_exit_native)).build()
        val extras = builder.i
        // Missing optional ad units are stored as "", while the interstitial is stored as it is.
        // The later check needs only the banner or the interstitial to be non-empty.
        builder.a.put(HelperConfig.BANNER_AD.key, adConfiguration.banner ?: "")
        builder.a.put(HelperConfig.INTERSTITIAL_AD.key, adConfiguration.interstitial)
        builder.a.put(HelperConfig.NATIVE_AD.key, adConfiguration.native ?: "")
        builder.a.put(HelperConfig.REWARDED_AD.key, adConfiguration.rewarded ?: "")
        builder.a.put(HelperConfig.EXIT_BANNER_AD.key, adConfiguration.exit_banner ?: "")
        builder.a.put(HelperConfig.EXIT_NATIVE_AD.key, adConfiguration.exit_native ?: "")
        // Test device ids go into the extras bundle builder.i rather than the string map.
        val testAdvertisingIds = adConfiguration.testAdvertisingIds
        if (testAdvertisingIds != null) {
            extras.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }

        builder.a.put(HelperConfig.ADS_TEST_MODE.key, false.toString())
        builder.a(HelperConfig.DISALLOW_ADS_WITHOUT_ATTRIBUTION, false)
        val intervalType = HelperConfig.IntervalType.SESSION
        // Both caps use the SESSION interval type. setDefaultConfigs later writes 0 for both keys
        // into the overrides map.
        builder.a(HelperConfig.SHORT_CAPPING, 20L)
        builder.a(HelperConfig.SHORT_CAPPING_TYPE, intervalType)
        builder.a(HelperConfig.LONG_CAPPING, 120L)
        builder.a(HelperConfig.LONG_CAPPING_TYPE, intervalType)
        builder.a.put(HelperConfig.TERMS_URL.key, getString(R.string.term_service_link))
        builder.a.put(HelperConfig.PRIVACY_URL.key, getString(R.string.privacy_link))

        // Validate the configuration before building it.
        val customLayouts = builder.g
        // When builder.g is true, the three layout checks below are skipped.
        val params = builder.a
        if (builder.f == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        if (!customLayouts && builder.c.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!customLayouts && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!customLayouts && builder.e.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        if (params[HelperConfig.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeSku = params[HelperConfig.ONE_TIME_SKU.key]
        val strikethroughSku = params[HelperConfig.ONE_TIME_STRIKETHROUGH_SKU.key]
        // A one-time key that is present but empty fails, while an absent key passes. Neither key
        // is set here, so both checks pass.
        if ((oneTimeSku != null && oneTimeSku.isEmpty()) || (strikethroughSku != null && strikethroughSku.isEmpty())) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // Setting ONE_TIME without the strikethrough SKU fails, for example ONE_TIME "pro" with no
        // strikethrough.
        if (!oneTimeSku.isNullOrEmpty() && params[HelperConfig.ONE_TIME_STRIKETHROUGH_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!customLayouts && params[HelperConfig.ONE_TIME_SKU.key] != null && builder.e.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // With the banner set to "" and the interstitial set to an id, this check passes.
        if (params[HelperConfig.BANNER_AD.key].isNullOrEmpty() && params[HelperConfig.INTERSTITIAL_AD.key].isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (params[HelperConfig.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (params[HelperConfig.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (params[HelperConfig.RATE_DIALOG_TYPE.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // ADS_PROVIDER is never set here, so this comparison is false.
        if (params[HelperConfig.ADS_PROVIDER.key] == "APPLOVIN" && params[HelperConfig.APPLOVIN_MREC.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // The arguments are positional, so the order of the builder fields must match the
        // constructor.
        val configuration = PremiumHelperConfiguration(
            builder.f!!, null, null, builder.b, builder.c,
            null, null, builder.d, builder.e, false, false, builder.g, builder.h, builder.i, builder.a
        )
        // The outer null check avoids taking the lock on later calls. The inner check stops a
        // second thread that was waiting on the lock from building another instance. The start
        // timestamp is recorded before construction begins.
        if (e_2.E == null) {
            synchronized(helperCompanion) {
                if (e_2.E == null) {
                    val startupData = StartupPerformanceTracker.a_2.a().a
                    startupData?.phStartTimestamp = System.currentTimeMillis()
                    val helper = e_2(this, configuration)
                    e_2.E = helper
                    e_2.e(helper)
                }
            }
        }

        // Debug builds use a "debug_" prefixed main SKU; release builds only log a warning.
        val premiumHelper = e_2.a_2.a()
        val debugSku = getString(2131952088)
        val mainSkuKey = HelperConfig.MAIN_SKU.key
        val helperConfig = premiumHelper.i
        // In debug mode the main SKU is replaced, for example "pro" becomes "debug_pro", and an
        // Offer.Sku is registered under that new name.
        if (helperConfig.appConfig.isDebugMode) {
            val debugSkuName = "debug_" + debugSku
            helperConfig.overrides.values.put(mainSkuKey, debugSkuName)
            premiumHelper.r.j.put(debugSkuName, Offer.Sku(debugSkuName))
        } else {
            premiumHelper.f().c("You are using the debug-only method on the PRODUCTION build. Please make sure you remove all test code!")
        }
        // This runs last, after the helper exists, so its writes go into an already-built
        // configuration.
        setDefaultConfigs()
    }

    private fun setDefaultConfigs() {
        // The value "0" is written for both capping keys into the overrides map returned by
        // d_2.a().
        d_2.a().overrides.values.put(HelperConfig.LONG_CAPPING.key, 0L.toString())
        d_2.a().overrides.values.put(HelperConfig.SHORT_CAPPING.key, 0L.toString())
    }
}
