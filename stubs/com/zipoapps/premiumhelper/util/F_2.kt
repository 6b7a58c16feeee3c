// Stand-in for PremiumHelper's link helper (closed SDK, not served): opens a web page.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

object F_2 {
    /** Opens [url] in a browser; nothing happens for a missing url or when no browser is there. */
    @JvmStatic
    fun m(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.w("PremiumHelper", "No activity to open $url", e)
        }
    }
}
