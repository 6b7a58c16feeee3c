// Stand-in for Play Billing's internal log messages (not served): log context, failure/success events, the wrapper sent through Data Transport, and the warning logger.
package com.google.android.gms.internal.play_billing

import android.util.Log

/** Base of the messages: each one serialises to bytes. */
abstract class zzay {
    abstract fun zzc(): ByteArray
}

/** Log context; its builder sets the response code. */
class zzgu(val code: Int = 0) : zzay() {
    fun zzi(): Any = zzgt(code)
    override fun zzc() = "code=$code".toByteArray()
}

class zzgt(private var code: Int) {
    fun zzl(code: Int) {
        this.code = code
    }

    fun zzf(): Any = zzgu(code)
}

/** An API call that failed. */
class zzga(val message: String) : zzay() {
    override fun zzc() = "failure:$message".toByteArray()
}

/** An API call that succeeded. */
class zzge(val message: String) : zzay() {
    override fun zzc() = "success:$message".toByteArray()
}

/** What is sent: the context and one event. */
class zzhe(val context: zzgu?, val event: zzay?) : zzay() {
    override fun zzc() = (context?.zzc() ?: ByteArray(0)) + ";".toByteArray() + (event?.zzc() ?: ByteArray(0))

    companion object {
        @JvmStatic
        fun zzy() = zzhd()
    }
}

class zzhd {
    private var context: zzgu? = null
    private var event: zzay? = null

    fun zzn(context: zzgu?) {
        this.context = context
    }

    fun zzl(event: zzga) {
        this.event = event
    }

    fun zzm(event: zzge) {
        this.event = event
    }

    fun zzf(): Any = zzhe(context, event)
}

object zzb {
    @JvmStatic
    fun zzl(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}
