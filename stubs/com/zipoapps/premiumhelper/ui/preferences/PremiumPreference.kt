// Stand-in for PremiumHelper's premium-only preference (closed SDK, not served): locked for users without a purchase.
package com.zipoapps.premiumhelper.ui.preferences

import android.content.Context
import androidx.preference.Preference
import app.listeners.ClickHandler

class PremiumPreference(context: Context) : Preference(context) {
    /** The app's own listener, run only once the preference is unlocked. */
    var R: OnPreferenceClickListener? = null
    val m: String? get() = key

    init {
        super.setOnPreferenceClickListener(ClickHandler(2, this, context))
    }

    /** Locked: no purchase is active. */
    fun C(): Boolean = com.zipoapps.premiumhelper.e_2.a().h()
}
