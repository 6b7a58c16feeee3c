// Stand-in for PremiumHelper's "rate in the store" step (closed SDK, not served).
package com.zipoapps.premiumhelper.util

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens the app's store page; after a rate asked on the relaunch screen, that screen closes. */
class G_2(val fromRelaunch: Boolean, val activity: Activity, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        F_2.m(activity, "market://details?id=" + activity.packageName)
        if (fromRelaunch) activity.finish()
    }
}
