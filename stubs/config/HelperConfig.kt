// Stand-in for PremiumHelper's configuration keys (closed SDK, not served).
package config

object HelperConfig {
    class Param(val key: String)

    enum class RateType { STARS, THUMBSUP }
    enum class IntervalType { SESSION, GLOBAL }

    @JvmField val MAIN_SKU = Param("main_sku")
    @JvmField val RATE_DIALOG_TYPE = Param("rate_dialog_type")
    @JvmField val RATE_DIALOG_MODE = Param("rate_dialog_mode")
    @JvmField val SUPPORT_EMAIL = Param("support_email")
    @JvmField val SUPPORT_EMAIL_VIP = Param("support_email_vip")
    @JvmField val RATE_SESSION_THRESHOLD = Param("rate_session_threshold")
    @JvmField val BANNER_AD = Param("banner_ad")
    @JvmField val INTERSTITIAL_AD = Param("interstitial_ad")
    @JvmField val NATIVE_AD = Param("native_ad")
    @JvmField val REWARDED_AD = Param("rewarded_ad")
    @JvmField val EXIT_BANNER_AD = Param("exit_banner_ad")
    @JvmField val EXIT_NATIVE_AD = Param("exit_native_ad")
    @JvmField val ADS_TEST_MODE = Param("ads_test_mode")
    @JvmField val DISALLOW_ADS_WITHOUT_ATTRIBUTION = Param("disallow_ads_without_attribution")
    @JvmField val SHORT_CAPPING = Param("short_capping")
    @JvmField val SHORT_CAPPING_TYPE = Param("short_capping_type")
    @JvmField val LONG_CAPPING = Param("long_capping")
    @JvmField val LONG_CAPPING_TYPE = Param("long_capping_type")
    @JvmField val TERMS_URL = Param("terms_url")
    @JvmField val PRIVACY_URL = Param("privacy_url")
    @JvmField val ONE_TIME_SKU = Param("one_time_sku")
    @JvmField val ONE_TIME_STRIKETHROUGH_SKU = Param("one_time_strikethrough_sku")
    @JvmField val ADS_PROVIDER = Param("ads_provider")
    @JvmField val APPLOVIN_MREC = Param("applovin_mrec")
}
