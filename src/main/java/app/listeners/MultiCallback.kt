/*
 * Bundles several unrelated callback interfaces into one object, with the type code and the
 * untyped owner and arg deciding what each callback does. The one-argument invoke forwards owner,
 * arg and the callback value to a static helper picked by type. The other callbacks ignore type
 * and cast owner and arg to fixed classes, so using an instance through an interface its values do
 * not fit throws ClassCastException.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.os.SystemClock

import androidx.preference.Preference

import com.applovin.exoplayer2.an
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.ip0
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.r32
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference

import camera.CameraInitializer
import camera.InitTask
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import translate.all.language.translatorapp.ui.camera.CameraActivity

class MultiCallback(
    val type: Int,
    val owner: Any,
    val arg: Any
) : SynchronizationGuard.CriticalSection<Any?>,
    Preference.OnPreferenceClickListener,
    com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.exoplayer2.l.p_2.b_2,
    bl0.a_2,
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun invoke(p1: Any?) {
        // Types 2, 4, 5 and 6 each pick their own helper; every other type goes to zu.y, so arg
        // must then be an lu.
        when (this.type) {
            2 -> {
                com.applovin.exoplayer2.a.a_2.F(
                    this.owner as com.applovin.exoplayer2.a.b_2.a_2,
                    this.arg as Exception,
                    p1 as com.applovin.exoplayer2.a.b_2
                )
            }
            4 -> {
                zu.P(this.owner as ua.a_2, this.arg as Exception, p1 as ua)
            }
            5 -> {
                zu.E(this.owner as ua.a_2, this.arg as ip0, p1 as ua)
            }
            6 -> {
                zu.o(this.owner as ua.a_2, this.arg as r32, p1 as ua)
            }
            else -> {
                zu.y(this.owner as ua.a_2, this.arg as lu, p1 as ua)
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = this.owner as Context
        val supportPreference = this.arg as PremiumSupportPreference
        com.zipoapps.premiumhelper.d_2.b()
        val email = supportPreference.S
        val extra = supportPreference.T
        val activity = context as? Activity
        if (activity != null) {
            com.zipoapps.premiumhelper.util.l_2.d(activity, email, extra)
        }
        // True is returned even without an Activity, so the click always counts as handled.
        return true
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val initializer = this.owner as CameraInitializer
        val activity = this.arg as CameraActivity
        val executor = initializer.executor
        // The start time is read on the calling thread before InitTask is queued on the
        // initializer's executor.
        val startMs = SystemClock.elapsedRealtime()
        executor.execute(InitTask(initializer, activity, executor, completer, startMs))
        return "CameraX initInternal"
    }

    override fun invoke(p1: Any?, p2: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.q(
            this.owner as com.applovin.exoplayer2.a.a_2,
            this.arg as an,
            p1 as com.applovin.exoplayer2.a.b_2,
            p2
        )
    }

    override fun execute(): Any? {
        // Loads the events for the given context from the uploader's event store and returns them
        // as the section's result.
        return (this.owner as EventUploader).eventStore.loadBatch(this.arg as TransportContext)
    }

}
