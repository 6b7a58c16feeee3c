// Stand-in for PremiumHelper's stored state (closed SDK, not served): rate answers and the installation id.
package com.zipoapps.premiumhelper

import android.content.Context
import java.util.UUID

class Preferences(context: Context) {
    val prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    /** Keeps the user's answer to the rate dialog. */
    fun recordRateAnswer(answer: String) = prefs.edit().putString("rate_answer", answer).apply()

    /** This installation's id, made on first use. */
    fun installationId(): String = prefs.getString("installation_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("installation_id", it).apply() }
}
