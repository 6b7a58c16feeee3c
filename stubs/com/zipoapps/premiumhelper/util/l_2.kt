// Stand-in for PremiumHelper's support e-mail helper (closed SDK, not served).
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

object l_2 {
    /** Writes an e-mail to support: to [vipEmail] for a premium user, else to [email]. */
    @JvmStatic
    fun d(activity: Activity, email: String?, vipEmail: String?) {
        val premium = com.zipoapps.premiumhelper.e_2.a().r.hasActivePurchase()
        val to = if (premium && !vipEmail.isNullOrEmpty()) vipEmail else email
        if (to.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString())
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("PremiumHelper", "No e-mail app", e)
        }
    }
}
