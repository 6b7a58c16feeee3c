// Stand-in for the DI container's global application slot (held in a PremiumHelper class by the shrinker).
package com.zipoapps.premiumhelper.util

import di.DiApplication

object q_2 {
    @JvmStatic
    var d: DiApplication? = null
}
