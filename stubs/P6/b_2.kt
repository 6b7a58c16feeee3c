// Stand-in for PremiumHelper's configuration keys used by the app menu (closed SDK, not served).
package P6

import config.HelperConfig

object b_2 {
    @JvmField val z = HelperConfig.PRIVACY_URL
    @JvmField val y = HelperConfig.TERMS_URL
}
