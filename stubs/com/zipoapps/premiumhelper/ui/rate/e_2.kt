// Stand-in for PremiumHelper's rate dialog (closed SDK, not served): rate now or close.
package com.zipoapps.premiumhelper.ui.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.DialogClickListener
import app.ui.PremiumClickListener
import translate.all.language.translatorapp.R

class e_2 : DialogFragment() {
    /** Set once the user chose to rate. */
    var d = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.rate_dialog, container, false)
        view.findViewById<View>(R.id.rate_dialog_positive).setOnClickListener(PremiumClickListener(this, 1))
        view.findViewById<View>(R.id.rate_dialog_dismiss).setOnClickListener(DialogClickListener(this, 1))
        return view
    }
}
