// Stand-in for PremiumHelper's static helpers (closed SDK, not served): its configuration, and sharing the app.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.content.Intent

object d_2 {
    /** The started helper's configuration (with its override values). */
    @JvmStatic
    fun a(): e_2.Config = e_2.a().i

    /** Called before an outside screen (link, e-mail) opens. This stand-in shows nothing when the
     *  user comes back, so there is nothing to skip. */
    @JvmStatic
    fun b() {
    }

    object a_2 {
        /** Shares the app's store page from [activity]. */
        @JvmStatic
        fun a(activity: Activity) {
            val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            activity.startActivity(Intent.createChooser(send, null))
        }
    }
}
