/*
 * Bundles several callback interfaces into one object whose behaviour comes from the type code and
 * the untyped owner and arg. Only invoke and onPreferenceClick branch on type: invoke forwards to
 * one of two static helpers, and onPreferenceClick either gates a premium preference or throttles
 * clicks on a SafeClickPreference. The remaining callbacks cast owner and arg to fixed classes to
 * mark events processed, open a debugger detail screen, report a consent form failure, store a
 * completer and finish an intent task.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference

import java.util.concurrent.atomic.AtomicReference

import analytics.Analytics
import androidx.concurrent.futures.CallbackToFutureAdapter
import consentform.FormError
import consentform.FormLoadFailureListener
import timber.log.Timber
import messaging.IntentTaskService
import privacy.ConsentManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class ClickHandler(
    val type: Int,
    val owner: Any,
    val arg: Any
) : SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any>,
    Preference.OnPreferenceClickListener,
    com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.impl.sdk.utils.b_2.a_2,
    CallbackToFutureAdapter.Resolver<Any?>,
    FormLoadFailureListener {
    override fun invoke(p1: Any?) {
        // Type 4 needs an m_2 as arg; every other type treats arg as an Exception.
        when(this.type) {
            4 -> {
                com.applovin.exoplayer2.a.a_2.V(this.owner as com.applovin.exoplayer2.a.b_2.a_2, this.arg as com.applovin.exoplayer2.h.m_2, p1 as com.applovin.exoplayer2.a.b_2)
            }
            else -> {
                com.applovin.exoplayer2.a.a_2.T(this.owner as com.applovin.exoplayer2.a.b_2.a_2, this.arg as Exception, p1 as com.applovin.exoplayer2.a.b_2)
            }
        }
    }

    override fun execute(): Any? {
        val uploader = this.owner as EventUploader
        uploader.eventStore.recordSuccess(this.arg as Iterable<PersistedEvent>)
        return null
    }

    override fun onActivityCreated(p0: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c(
            this.owner as com.applovin.impl.mediation.debugger.b.a.a_2,
            this.arg as com.applovin.impl.sdk.o_2,
            p0 as MaxDebuggerAdUnitDetailActivity
        )
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(this.type) {
            2 -> {
                val premiumPreference = this.owner as PremiumPreference
                val context = this.arg as Context
                val result: Boolean
                // When C() is false, the wrapped listener R decides the result, and with no
                // listener the click counts as unhandled.
                if (!premiumPreference.C()) {
                    val listener = premiumPreference.R
                    result = listener?.onPreferenceClick(preference) ?: false
                } else {
                    // The source passed on is PREFERENCE, an underscore and the preference's m.
                    // Outside an Activity nothing is reported, yet true is still returned.
                    if (context is Activity) {
                        val premiumHelper = com.zipoapps.premiumhelper.e_2.a_2.a()
                        com.zipoapps.premiumhelper.e_2.n(
                            premiumHelper,
                            "${Analytics.Source.PREFERENCE}_${premiumPreference.m}"
                        )
                    }
                    result = true
                }
                return result
            }
            else -> {
                val clickPreference = this.owner as SafeClickPreference
                val listener = this.arg as Preference.OnPreferenceClickListener
                val elapsed = System.currentTimeMillis() - clickPreference.O
                var result = false
                // Clicks that come within 1500 ms of the previous one are ignored.
                if (elapsed >= 1500L) {
                    // The time is refreshed only on accepted clicks, so taps are measured from the
                    // last accepted one. For example, with a click accepted at 0 ms, a tap at 1000
                    // ms is denied and one at 1600 ms is allowed.
                    clickPreference.O = System.currentTimeMillis()
                    Timber.d("Preference click interval is ok, click allowed & lastClickTime updated.")
                    result = listener.onPreferenceClick(clickPreference)
                } else {
                    Timber.d("Preference click is less than 1 seconds from the last click. Click denied.")
                }
                return result
            }
        }
    }

    override fun onConsentFormLoadFailure(p0: FormError) {
        val request = this.owner as ConsentManager.ConsentRequest
        val consentManager = this.arg as ConsentManager
        Timber.tag("I").i(p0.message)
        // The request gets its result before the manager completes it, and the loading flag is
        // cleared only after the state update.
        request.result = ConsentManager.ConsentResult(p0.message, p0)
        consentManager.complete(request)
        consentManager.updateState()
        consentManager.isLoadingForm = false
    }

    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any {
        val completerRef = this.owner as AtomicReference<Any?>
        val tag = this.arg as String
        // The completer is published through the caller's AtomicReference, and the returned tag is
        // arg with "-status" appended.
        completerRef.set(p0)
        return tag + "-status"
    }

    override fun onComplete(p1: Task<Any>) {
        val service = this.owner as IntentTaskService
        val intent = this.arg as Intent
        // Called when the task completes, whether it succeeded or not, and hands the original
        // intent back to the service.
        service.finishTask(intent)
    }
}
