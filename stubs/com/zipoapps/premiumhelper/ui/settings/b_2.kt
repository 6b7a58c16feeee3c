// Stand-in for PremiumHelper's settings screen (closed SDK, not served): its premium, support, privacy and account rows.
package com.zipoapps.premiumhelper.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.listeners.CallbackHandler
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference
import config.HelperConfig
import listeners.CallbackDispatcher

class b_2 : PreferenceFragmentCompat() {
    /** The user's support details; [D] is the id shown under "Account id". */
    class SupportInfo(val D: String?)

    /** Copies text to the clipboard. */
    class Copier(val context: Context) {
        fun c(text: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("id", text))
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
        }
    }

    var k: SupportInfo? = null
    val l by lazy { Copier(requireContext()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val activity = requireActivity()
        val helper = com.zipoapps.premiumhelper.e_2.a()
        k = SupportInfo(helper.h.installationId())
        val screen = preferenceManager.createPreferenceScreen(activity)
        screen.addPreference(PremiumPreference(activity).apply { key = "remove_ads"; title = "Remove ads" })
        screen.addPreference(PremiumSupportPreference(activity).apply {
            key = "contact_support"; title = "Contact support"
            S = helper.i[HelperConfig.SUPPORT_EMAIL]
            T = helper.i[HelperConfig.SUPPORT_EMAIL_VIP]
        })
        screen.addPreference(SafeClickPreference(activity).apply {
            key = "privacy_policy"; title = "Privacy policy"
            onPreferenceClickListener = CallbackHandler(activity, 2)
        })
        screen.addPreference(Preference(activity).apply {
            key = "privacy_settings"; title = "Privacy settings"
            onPreferenceClickListener = CallbackDispatcher(this@b_2, 0)
        })
        screen.addPreference(Preference(activity).apply {
            key = "account_id"; title = "Account id"; summary = k?.D
            onPreferenceClickListener = CallbackHandler(this@b_2, 0)
        })
        preferenceScreen = screen
    }
}
