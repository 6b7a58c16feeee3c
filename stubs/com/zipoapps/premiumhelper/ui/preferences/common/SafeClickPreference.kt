// Stand-in for PremiumHelper's double-tap-safe preference (closed SDK, not served).
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import androidx.preference.Preference
import app.listeners.ClickHandler

open class SafeClickPreference(context: Context) : Preference(context) {
    /** Time of the last accepted click (ms). */
    var O = 0L

    override fun setOnPreferenceClickListener(onPreferenceClickListener: OnPreferenceClickListener?) {
        super.setOnPreferenceClickListener(onPreferenceClickListener?.let { ClickHandler(0, this, it) })
    }
}
