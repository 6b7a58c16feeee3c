// Stand-in for PremiumHelper's configuration keys used by its settings (closed SDK, not served).
package settings

import config.HelperConfig

object Configuration {
    /** The page a settings link opens: the privacy policy. */
    @JvmField val LINK = HelperConfig.PRIVACY_URL
}
