// Stand-in for PremiumHelper's rate-dialog helper (closed SDK, not served): its modes, and showing the dialog.
package com.zipoapps.premiumhelper.ui.rate

import android.os.Bundle
import androidx.fragment.app.FragmentManager

class f_2 {
    /** Shows the rate dialog with [theme] (-1: the default) for [source]; [onDone] runs when it closes. */
    fun f(fragmentManager: FragmentManager, theme: Int, source: String?, onDone: Runnable?) {
        val dialog = e_2()
        dialog.arguments = Bundle().apply {
            putInt("theme", theme)
            putString("arg_rate_source", source)
        }
        dialog.onDone = onDone
        dialog.show(fragmentManager, "RATE_DIALOG")
    }

    /** Rate dialog modes. */
    enum class b_2 { VALIDATE_INTENT }
}
