// Stand-in for Play Billing's internal logger types (not served): the logger and its Data Transport sender.
package com.android.billingclient.api

import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zzhe

interface n_2

class p_2 {
    /** True when no transport could be made: messages are dropped. */
    @JvmField
    var a = false

    @JvmField
    var b: Transport<zzhe>? = null

    fun a(message: zzhe) {
        if (!a) b?.send(Event.ofData(message))
    }
}
