// Stand-in for PremiumHelper's rate-dialog helper (closed SDK, not served): its modes, and showing the dialog.
package com.zipoapps.premiumhelper.ui.rate

import android.os.Bundle
import androidx.fragment.app.FragmentManager

class f_2 {
    /** Shows the rate dialog for [source] (the app passes no theme and no close callback). */
    fun f(fragmentManager: FragmentManager, theme: Int, source: String?, onDone: Runnable?) {
        val dialog = e_2()
        dialog.arguments = Bundle().apply { putString("arg_rate_source", source) }
        dialog.show(fragmentManager, "RATE_DIALOG")
    }

    /** Rate dialog modes. */
    enum class b_2 { VALIDATE_INTENT }
}
