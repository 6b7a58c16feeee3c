/*
 * Runs one of fifteen deferred actions picked by the integer type, casting the untyped target to
 * the class that action needs. Each run does one action only. A target that does not match its
 * type fails with a ClassCastException. Any type outside 0 to 14, negative ones included, is
 * treated as a BlockMessage to close.
 */
package app.tasks2

import actions.Action
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.work.multiprocess.RemoteCoroutineWorker
import callbacks.ImageCaptureCallback
import cameracore.BlockMessage
import cameracore.CaptureException
import camerainternal.AvailabilityCallbacks
import camerainternal.CameraManagerWrapper
import com.google.android.material.textfield.l_2
import com.vungle.ads.J_2
import div.ReleasableContainer
import futures.ResultFuture
import preview.SurfaceViewPreview
import recreate.ActivityRecreator
import recreate.RecordTokenRunnable
import recreate.UnregisterCallbacksRunnable
import release.ViewReleaser
import session.SurfaceSession
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds only the target and the action code. All work happens in run, on whatever thread calls it.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunnable(
    val target: Any?,
    val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val viewGroup = target as ViewGroup

                // Setting alpha to 0 before making the view visible means the 250 ms fade to
                // opaque starts from nothing, with no frame shown at full alpha.
                viewGroup.alpha = 0.0f
                viewGroup.visibility = View.VISIBLE

                viewGroup.animate().apply {
                    alpha(1.0f)
                    duration = 250L
                    // The view's animator is shared, so clearing the listener stops one left from
                    // an earlier animation from also firing for this fade.
                    setListener(null)
                    start()
                }
            }
            1 -> {
                val surfaceViewPreview = target as SurfaceViewPreview

                // The listener is read, called and then cleared, so it is notified at most once; a
                // later run finds null and does nothing.
                surfaceViewPreview.surfaceNotInUseListener?.onSurfaceNotInUse()
                surfaceViewPreview.surfaceNotInUseListener = null
            }
            2 -> {
                val context = target as Context

                // The profile is written on a new pool that has no core threads and a keep-alive
                // of zero, so the caller is not blocked and the worker thread ends once the write
                // is done.
                ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()).execute { ProfileInstaller.writeProfile(context) }
            }
            3 -> (target as Action).perform()
            4 -> {
                val activity = target as Activity

                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val mainHandler = ActivityRecreator.mainHandler
                    val unsafeRecreateMethod = ActivityRecreator.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    when {
                        sdkInt >= Build.VERSION_CODES.P -> {
                            activity.recreate()
                        }
                        (sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1 || unsafeRecreateMethod != null) &&
                            (ActivityRecreator.stopMethod != null || ActivityRecreator.legacyStopMethod != null) -> {
                            // This branch needs a reflected stop method, and on API 26 and 27 it
                            // also needs the relaunch method. Other releases below 28 still call
                            // recreate here, but inside the watched block.
                            var recreated = false

                            try {
                                val callbacks = ActivityRecreator.callbacksField.get(activity)
                                // If either reflected field reads null, recreated stays false and
                                // the plain recreate below runs instead.
                                if (callbacks != null) {
                                    val mainThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (mainThread != null) {
                                        val application = activity.application
                                        val stopWatcher = ActivityRecreator.LifecycleCheckCallbacks(activity)

                                        // The watcher is registered before the relaunch starts.
                                        // RecordTokenRunnable gets the watcher and the callbacks
                                        // value, and runs later on the main handler.
                                        application.registerActivityLifecycleCallbacks(stopWatcher)
                                        mainHandler.post(RecordTokenRunnable(stopWatcher, callbacks))

                                        try {
                                            if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1)
                                                // The non-null assertion holds because on API 26 and
                                                // 27 the branch condition requires the relaunch
                                                // method. It is invoked on the main-thread object
                                                // with the callbacks value and fixed remaining
                                                // arguments.
                                                unsafeRecreateMethod!!.invoke(mainThread, callbacks, null, null,
                                                    0, false, null, null, false, false)
                                            else activity.recreate()
                                        } catch (e: Throwable) {
                                            // On failure, unregistration is still queued before
                                            // the rethrow, so the watcher does not stay
                                            // registered. The outer catch then swallows the error
                                            // and recreated stays false.
                                            mainHandler.post(UnregisterCallbacksRunnable(application, stopWatcher))
                                            throw e
                                        }
                                        // Unregistration is posted rather than done now, so on the
                                        // main handler's queue it runs after the
                                        // RecordTokenRunnable posted above.
                                        mainHandler.post(UnregisterCallbacksRunnable(application, stopWatcher))
                                        recreated = true
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                            // fall back to a plain recreate when the relaunch could not be done
                            if (!recreated) activity.recreate()
                        }
                        else -> {
                            // Below API 28 without the needed reflected methods, a plain recreate
                            // is the only option.
                            activity.recreate()
                        }
                    }
                }
            }
            5 -> m_2.a(target as m_2)
            6 -> {
                val delegate = target as l_2

                val isPopupShowing = delegate.e.isPopupShowing
                delegate.t(isPopupShowing)
                delegate.j = isPopupShowing
            }
            7 -> J_2.b.a(target as J_2)
            8 -> for (surface in (target as SurfaceSession).surfaces) {
                surface.b()
            }
            9 -> AvailabilityCallbacks.dispatch((target as CameraManagerWrapper.AvailabilityCallbackWrapper).callback)
            10 -> {
                val container = target as ReleasableContainer

                var index = 0
                // The child count is read again on each pass, and the index moves forward inside
                // getChildAt. A null child throws IndexOutOfBoundsException.
                while (index < container.childCount) {
                    val child = container.getChildAt(index++) ?: throw IndexOutOfBoundsException()
                    ViewReleaser.release(container.releaseViewVisitor, child)
                }
                // Children are detached only after every one has been released.
                container.removeAllViews()
            }
            11 -> {
                val worker = target as RemoteCoroutineWorker

                if (worker.h.value is ResultFuture.Cancellation) {
                    // the future was cancelled, so cancel the running job too
                    worker.g.cancel(null)
                }
            }
            // Passing true interrupts the future's thread if its task is already running.
            12 -> (target as Future<*>).cancel(true)
            // Cancellation reaches the capture callback as an error: a CaptureException with code
            // 0 and no cause.
            13 -> (target as ImageCaptureCallback).onError(CaptureException(0, "Request is canceled", null))
            // Messages already due are still handled before the looper stops, unlike with quit.
            14 -> (target as HandlerThread).quitSafely()
            else -> {
                val message = target as BlockMessage

                // Holding the lock and checking isClosed makes closing happen once. The reader,
                // surface and listener are each handled a single time, even if this runs twice or
                // from two threads.
                synchronized(message.lock) {
                    if (!message.isClosed) {
                        message.reader.close()
                        message.surface.release()
                        message.listener.onClosed()
                        message.isClosed = true
                    }
                }
            }
        }
    }
}
