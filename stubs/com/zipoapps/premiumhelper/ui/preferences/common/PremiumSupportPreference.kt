// Stand-in for PremiumHelper's "contact support" preference (closed SDK, not served).
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import app.listeners.MultiCallback

class PremiumSupportPreference(context: Context) : SafeClickPreference(context) {
    /** The support address, and the one for premium users. */
    var S: String? = null
    var T: String? = null

    init {
        setOnPreferenceClickListener(MultiCallback(0, context, this))
    }
}
