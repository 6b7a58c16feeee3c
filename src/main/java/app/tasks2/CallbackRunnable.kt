/*
 * Runs one of nineteen deferred callbacks picked by type, casting two untyped arguments to what
 * that case needs. Cases 0 to 2 do the real work: sliding a panel into place, giving a SurfaceView
 * preview a new surface request, and choosing a lens and binding preview, capture and analysis use
 * cases once the camera provider future completes. Cases 3 to 17 pass both arguments on to a
 * static helper or to a wrapped callback. Any other type, negatives included, calls a on the
 * second argument with the first as a StateValue.
 */
package app.tasks2

import android.app.Activity
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.O_2
import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.d0_2
import androidx.camera.lifecycle.e_2
import androidx.window.layout.WindowMetricsCalculator
import cameracore.CameraLog
import cameracore.ImageAnalysisUseCase
import cameracore.ImageCaptureUseCase
import cameracore.LensFilter
import cameracore.LensSelector
import cameracore.PreviewSurfaceRequest
import cameracore.PreviewUseCase
import cameracore.StateValue
import camerainternal.CameraManagerWrapper
import camerainternal.CaptureSessionCallbacks
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.b62
import com.yandex.mobile.ads.impl.dj0
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.qf0
import com.yandex.mobile.ads.impl.rg
import com.yandex.mobile.ads.impl.sj
import com.yandex.mobile.ads.impl.tj
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.ub
import com.yandex.mobile.ads.impl.uy0
import com.yandex.mobile.ads.impl.vb
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.wc1
import com.yandex.mobile.ads.impl.z5_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import interpolators.SmoothInterpolator
import preview.SurfaceViewPreview
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.camera.CameraActivity
import utils.ActivityResolver
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Suppress("UNCHECKED_CAST")
class CallbackRunnable(
    val type: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val viewGroup = arg1 as ViewGroup
                val overlay = arg2 as ViewGroup

                // The view starts one overlay height below its resting place. After the 200 ms
                // delay it slides up to 0 over 250 ms. Clearing the listener drops any left from
                // an earlier animation on this view.
                viewGroup.translationY = overlay.height.toFloat()
                viewGroup.visibility = View.VISIBLE
                viewGroup.animate().apply {
                    translationY(0.0f)
                    startDelay = 200L
                    duration = 250L
                    interpolator = SmoothInterpolator()
                    setListener(null)
                    start()
                }
            }
            1 -> {
                val surfaceViewPreview = arg1 as SurfaceViewPreview
                val surfaceRequest = arg2 as PreviewSurfaceRequest

                with(surfaceViewPreview.surfaceRequestCallback) {
                    // cancel any previous surface requests
                    cancelPreviousRequest()

                    // Request a new surface.
                    mSurfaceRequest = surfaceRequest
                    val targetSize = surfaceRequest.resolution
                    mTargetSize = targetSize
                    mIsSurfaceViewReady = false
                    // If the request cannot be completed yet, the holder is fixed to the requested
                    // resolution, so the request waits for a new surface of that size.
                    if (!tryToComplete()) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        outer.surfaceView.holder.setFixedSize(targetSize.width, targetSize.height)
                    }
                }
            }
            2 -> {
                val activity = arg1 as CameraActivity
                val cameraProviderFuture = arg2 as ListenableFuture<*>
                // get blocks until the future is done. A failed future throws here, outside the
                // try block below.
                val cameraProvider = cameraProviderFuture.get() as e_2?

                activity.cameraProvider = cameraProvider

                // The back lens is tried first and sets captureMode to 1. A lens with no matching
                // camera makes select throw IllegalArgumentException, which turns into false, so
                // the front lens is tried next and sets 0. With neither lens, a toast is shown and
                // the activity finishes.
                when {
                    cameraProvider != null && try {
                        LensSelector.DEFAULT_BACK.select(cameraProvider.d.a.a())
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    } -> activity.captureMode = 1
                    cameraProvider != null && try {
                        LensSelector.DEFAULT_FRONT.select(cameraProvider.d.a.a())
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    } -> activity.captureMode = 0
                    else -> {
                        ActivityResolver.showToast(activity, activity.getString(R.string.no_camera_available))
                        activity.finish()
                    }
                }

                try {
                    val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
                    val rect = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
                    // fails while the view model is not initialized yet
                    activity.viewModel
                    val width = rect.width()
                    val height = rect.height()
                    // The long side divided by the short side is always at least 1, and the nearer
                    // constant wins, with ties going to 0. For example, a 1080 by 2340 window
                    // gives about 2.17, which is 0.39 from the second constant and 0.83 from the
                    // first, so 1 is chosen.
                    val ratio = max(width, height).toDouble() / min(width, height)
                    val screenAspectRatio: Int = if (abs(ratio - 1.3333333333333333) <= abs(ratio - 1.7777777777777777)) {
                        0
                    } else {
                        1
                    }
                    val rotation = activity.binding.previewView.display.rotation
                    // A provider that is null here throws, and the catch at the end then skips all
                    // setup and binding.
                    val provider = activity.cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

                    val lensFilters = LinkedHashSet<LensFilter>()
                    val lensFilter = W_2()
                    lensFilter.b = activity.captureMode
                    lensFilters.add(lensFilter)
                    // The selector gets one filter carrying captureMode, so the lens found
                    // available above decides which camera gets bound.
                    val cameraSelector = LensSelector(0)
                    cameraSelector.filters = lensFilters

                    // Preview
                    PreviewUseCase.Builder().run {
                        mutableConfig.apply {
                            // Preview stores the rotation under two keys, while capture and
                            // analysis store it under one. Capture also sets an O_2 option to 1.
                            E(S_2.k, screenAspectRatio)
                            E(S_2.l, rotation)
                            E(S_2.m, rotation)
                        }

                        activity.preview = build()
                    }

                    // ImageCapture
                    ImageCaptureUseCase.Builder().run {
                        mutableConfig.apply {
                            E(O_2.z, 1)
                            E(S_2.k, screenAspectRatio)
                            E(S_2.l, rotation)
                        }

                        activity.imageCapture = build()
                    }

                    // ImageAnalysis
                    ImageAnalysisUseCase.Builder().run {
                        mutableConfig.apply {
                            E(S_2.k, screenAspectRatio)
                            E(S_2.l, rotation)
                        }

                        // A key that is not set makes a throw IllegalArgumentException, which
                        // counts as unset. Since the aspect ratio was just put in, having a value
                        // under S_2.n as well is rejected.
                        val aspectRatioValue = try {
                            mutableConfig.a(S_2.k)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (aspectRatioValue != null) {
                            val resolutionValue = try {
                                mutableConfig.a(S_2.n)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                            if (resolutionValue != null) {
                                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
                            }
                        }

                        // The analysis use case is built straight from the config after the check
                        // above, not through build.
                        activity.imageAnalysis = ImageAnalysisUseCase(N_2(d0_2.A(mutableConfig)))
                    }

                    // Bind
                    provider.b()
                    // provider.b runs before binding. The three use cases are then bound with the
                    // activity and the selector built above, and the result is kept as the
                    // activity's camera.
                    activity.camera = provider.a(activity, cameraSelector, activity.preview, activity.imageCapture, activity.imageAnalysis)

                    // attach preview to our view
                    activity.preview?.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                } catch (e: Exception) {}
            }
            3 -> {
                val dispatcher = arg1 as com.applovin.exoplayer2.b.g_2.a_2<*>
                val error = arg2 as Exception

                // Cases 3 to 14 only pass both arguments, cast to the types they need, to a static
                // helper. Any other argument type fails with ClassCastException.
                com.applovin.exoplayer2.b.g_2.a_2.f(dispatcher, error)
            }
            4 -> com.applovin.exoplayer2.d.g_2.a_2.b(
                arg1 as com.applovin.exoplayer2.d.g_2.a_2<*>,
                arg2 as com.applovin.exoplayer2.d.g_2<*>
            )
            5 -> dj0.b(arg1 as dj0, arg2 as Activity)
            6 -> il1.i(arg1 as il1, arg2 as il1.a_2)
            7 -> qf0.b(arg1 as qf0, arg2 as b62)
            8 -> rg.b(arg1 as rg, arg2 as m3_2)
            9 -> sj.e(arg1 as sj, arg2 as z5_2)
            10 -> tj.e(arg1 as tj, arg2 as z5_2)
            11 -> ty0.e(arg1 as ty0, arg2 as uy0)
            12 -> vb.b(arg1 as vb, arg2 as ub)
            13 -> vf0.e(arg1 as HashSet<*>, arg2 as mh0)
            14 -> wc1.b(arg1 as wc1, arg2 as AdImpressionData)
            // Cases 15 and 16 pass the second argument to the platform callback held inside the
            // wrapper given as the first.
            15 -> (arg1 as CaptureSessionCallbacks.ForwardingCallback).callback.onConfigureFailed((arg2 as CameraCaptureSession))
            16 -> (arg1 as CameraManagerWrapper.AvailabilityCallbackWrapper).callback.onCameraUnavailable((arg2 as String))
            // The entry's key is the handler that receives the event; the entry's value is not
            // used.
            17 -> with((arg1 as Map.Entry<*, *>)) {
                val event = arg2 as Event<Any?>
                (this.key as EventHandler<Any?>).handle(event)
            }
            else -> {
                // Every type above 17, and every negative type, ends up here.
                val value = arg1 as StateValue
                (arg2 as U_2.a_2).a(value)
            }
        }
    }
}
