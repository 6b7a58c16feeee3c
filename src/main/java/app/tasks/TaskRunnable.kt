/*
 * TaskRunnable carries four untyped values plus a kind selector, so different deferred jobs can
 * share one Runnable, and run casts the values by kind. Kind 0 looks up an event's transport
 * backend, decorates the event and passes it through the scheduler's critical-section guard, then
 * reports the outcome to a schedule callback. Kinds 1 and 2 pass their values on to static
 * methods. Any other kind delivers a camera capture-progress event to a wrapped callback.
 */
package app.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult

import camera.ResultListBuilder

import com.yandex.mobile.ads.impl.fl0
import com.yandex.mobile.ads.impl.hp0
import com.yandex.mobile.ads.impl.sp0
import com.yandex.mobile.ads.impl.xx

import imaging.ImageCallback

import java.util.logging.Logger

import kotlin.jvm.internal.Ref

import com.google.android.datatransport.TransportScheduleCallback

import com.google.android.datatransport.runtime.backends.TransportBackend

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.EventInternal

/**
 * The values are cast only inside run, so a mismatched value fails when the task executes, not
 * when it is created.
 */
class TaskRunnable(val target: Any?, val event: Any?, val callback: Any?, val extra: Any?, val taskKind: Int) : Runnable {
    override fun run() {
        when (this.taskKind) {
            0 -> {
                val scheduler = this.target as EventScheduler
                val context = this.event as TransportContext
                val backendName = context.backendName
                val scheduleCallback = this.callback as TransportScheduleCallback
                val transportEvent = this.extra as EventInternal
                val logger: Logger = EventScheduler.logger
                // Failures thrown by decorate or runCriticalSection are passed to scheduleCallback instead
                // of escaping run().
                try {
                    // Backends are looked up by the context's backend name. An unregistered name
                    // reports an IllegalArgumentException to the callback, and nothing is thrown.
                    val backend: TransportBackend? = scheduler.backends.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        scheduleCallback.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.decorate(transportEvent)
                        // The guard receives the decorated event, not the original, and success is
                        // only reported after runCriticalSection returns.
                        scheduler.guard.runCriticalSection(EventTask(scheduler, context, decorated, 0))
                        scheduleCallback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback.onSchedule(e)
                }
            }

            // Kinds 1 and 2 only cast the four values and pass them on in constructor order. Every
            // kind other than 0, 1 and 2 takes the final branch.
            1 -> sp0.a_2.b(
                this.target as sp0.a_2,
                this.event as sp0,
                this.callback as fl0,
                this.extra as hp0
            )

            2 -> xx.e(
                this.target as Ref.ObjectRef<Any?>,
                this.event as xx,
                this.callback as String,
                this.extra as ImageCallback
            )

            else -> (this.target as ResultListBuilder.CallbackWrapper).callback.onCaptureProgressed(
                this.event as CameraCaptureSession,
                this.callback as CaptureRequest,
                this.extra as CaptureResult
            )
        }
    }
}
