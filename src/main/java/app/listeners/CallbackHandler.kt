/*
 * Bundles many callback interfaces into one object that acts on an untyped owner; the type code
 * picks a branch in apply, onActivityResult, onSuccess and onPreferenceClick. The camera callbacks
 * pass captured images to a post-processing executor, attach result listeners to a camera control
 * and schedule session updates on its executor. The other callbacks react to activity results by
 * starting listening or asking for the microphone permission, reset metrics, cancel a scheduled
 * future, return the owner as a component and handle preference clicks. Each callback casts owner
 * to the class it expects.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.camera.core.impl.U_2
import androidx.preference.Preference

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.sg1
import com.zipoapps.premiumhelper.util.F_2

import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture

import translate.all.language.translatorapp.ui.conversation.ConversationActivity

import com.google.common.util.concurrent.ListenableFuture
import callbacks.SynchronousCallback
import camera.CameraLog
import camera.CaptureProcessorPipeline
import capture.CameraControl
import capture.CapturePipeline
import checks.ResultCheck
import androidx.core.content.ContextCompat
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.concurrent.futures.CallbackToFutureAdapter
import conditions.ResultCondition
import futures.AsyncFunction
import futures.ImmediateFutures
import app.fragments.MainFragmentViewModel
import messaging.QueuedRunnable
import utils.ActivityResolver
import androidx.activity.result.ActivityResultCallback
import settings.Configuration
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import values.IntHolder
import values.ValueSource

class CallbackHandler(
    val owner: Any,
    val type: Int
) : SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any>,
    Preference.OnPreferenceClickListener,
    ActivityResultCallback<Any?>,
    sg1.b_2,
    OnSuccessListener<Any>,
    ValueSource.IntProvider,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction,
    ComponentFactory<Any>,
    U_2.a_2 {
    override fun a(u: U_2) {
        val pipeline = this.owner as CaptureProcessorPipeline
        val image = u.g()
        // If the post-processing executor rejects the runnable, the image never reaches it, so it
        // is closed here after the warning.
        try {
            pipeline.postExecutor.execute(QueuedRunnable(8, pipeline, image))
        } catch (exception: RejectedExecutionException) {
            CameraLog.warn("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!")
            image.close()
        }
    }

    override fun apply(p1: Any?): ListenableFuture<*> {
        when (this.type) {
            12 -> {
                val task = this.owner as CapturePipeline.ConditionalTask
                val future: ListenableFuture<*>
                // True attaches a listener with the task's own timeout and ResultCheck(22) and
                // returns its future. False returns an already empty future and attaches nothing.
                if (p1 as Boolean) {
                    val timeout = task.timeout
                    val control = task.cameraControl
                    val check = ResultCheck(22)
                    val listener = CapturePipeline.ResultListener(timeout, check)
                    control.addResultListener(listener)
                    future = listener.future
                } else {
                    future = ImmediateFutures.Empty.INSTANCE
                }
                return future
            }
            else -> {
                val task = this.owner as CapturePipeline.TimedTask
                // This branch always attaches a listener, using the fixed TimedTask.TIMEOUT and
                // ResultCondition(22) rather than a per-task timeout.
                val timeout = CapturePipeline.TimedTask.TIMEOUT
                val control = task.cameraControl
                val condition = ResultCondition(22)
                val listener = CapturePipeline.ResultListener(timeout, condition)
                control.addResultListener(listener)
                return listener.future
            }
        }
    }

    override fun provide(): Int {
        return IntHolder.valueOf(this.owner as IntHolder)
    }

    override fun a(p1: sg1, p2: Int) {
        com.monetization.ads.exo.offline.c_2.b(this.owner as com.monetization.ads.exo.offline.c_2, p1, p2)
    }

    override fun onActivityResult(p: Any?) {
        when (type) {
            3 -> {
                val conversationActivity = this.owner as ConversationActivity
                // With RECORD_AUDIO granted, any mic dialog is dismissed and listening starts.
                // Otherwise the permission dialog is shown only when a mic dialog exists and is
                // not showing, so with no mic dialog nothing happens.
                if (ContextCompat.checkSelfPermission(conversationActivity, "android.permission.RECORD_AUDIO") ==
                    PackageManager.PERMISSION_GRANTED) {
                    val dialog = conversationActivity.micDialog
                    if (dialog != null) dialog.dismiss()
                    conversationActivity.startListening()
                } else {
                    val dialog = conversationActivity.micDialog
                    if (dialog != null && !dialog.isShowing) {
                        conversationActivity.showPermissionDialog(conversationActivity)
                    }
                }
            }
            7 -> {
                val action = this.owner as () -> Any?
                when (p as Int) {
                    // Only the exact result 1347566 runs the action; other ints are ignored, and a
                    // non-Int result fails the cast.
                    1347566 -> action.invoke()
                }
            }
            else -> {
                val viewModel = this.owner as MainFragmentViewModel
                val baseActivity = ActivityResolver.getMainActivity(viewModel)
                // Follows the same flow as type 3, but is skipped entirely when no activity is
                // found for the view model, and "mic" is passed along to the permission dialog.
                if (baseActivity != null) {
                    val granted = ContextCompat.checkSelfPermission(baseActivity, "android.permission.RECORD_AUDIO") ==
                        PackageManager.PERMISSION_GRANTED
                    if (granted) {
                        val dialog = viewModel.micDialog
                        if (dialog != null) dialog.dismiss()
                        viewModel.startListening()
                    } else {
                        val dialog = viewModel.micDialog
                        if (dialog != null && !dialog.isShowing) {
                            viewModel.showPermissionDialog(baseActivity, "mic")
                        }
                    }
                }
            }
        }
    }

    override fun attachCompleter(p1: CallbackToFutureAdapter.Completer<Any?>): Any {
        val control = this.owner as CameraControl
        // The session update runs on the control's executor through SynchronousCallback 12, which
        // is given the control and the completer.
        val sessionUpdate = SynchronousCallback(12, control, p1)
        control.executor.execute(sessionUpdate)
        return "updateSessionConfigAsync"
    }

    override fun onSuccess(p1: Any?) {
        when(this.type) {
            5 -> {
                com.vungle.ads.internal.platform.a_2.b(this.owner as com.vungle.ads.internal.platform.a_2, p1 as AppSetIdInfo)
            }
            else -> {
                // Every type but 5 treats owner as a one-argument function and passes the success
                // value straight through.
                val action = this.owner as (Any?) -> Any?
                action.invoke(p1)
            }
        }
    }

    override fun create(p1: ComponentContainer): Any {
        // Ignores the container and returns the owner, so every call yields the same instance.
        return this.owner
    }

    /**
     * Clears the uploader's metrics store; the section has no result, so it returns null.
     */
    override fun execute(): Any? {
        (this.owner as EventUploader).metricsStore.resetClientMetrics()
        return null
    }

    /**
     * On completion, whether the task succeeded or failed, the scheduled future is cancelled
     * without interrupting it if it is already running.
     */
    override fun onComplete(p1: Task<Any>) {
        (this.owner as ScheduledFuture<*>).cancel(false)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(this.type) {
            2 -> {
                val context = this.owner as Context
                com.zipoapps.premiumhelper.d_2.b()
                val activity = context as? Activity
                if (activity != null) {
                    // The link is read from the configuration under Configuration.LINK. Without an
                    // Activity nothing opens, though true is still returned.
                    val link = com.zipoapps.premiumhelper.e_2.a_2.a().i.get(Configuration.LINK)
                    F_2.m(activity, link)
                }
                return true
            }
            else -> {
                val settingsFragment = this.owner as com.zipoapps.premiumhelper.ui.settings.b_2
                val supportInfo = settingsFragment.k
                // The account id reaches l.c only when both k and its D are non-null; true is
                // returned either way.
                if (supportInfo != null) {
                    val accountId = supportInfo.D
                    if (accountId != null) {
                        settingsFragment.l.c(accountId)
                    }
                }
                return true
            }
        }
    }
}
