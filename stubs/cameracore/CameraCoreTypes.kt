// Stand-in for CameraX core types the app's callbacks reach: its logger (camera.Logger), surface requests, capture errors and a close-once surface holder.
package cameracore

import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.U_2

typealias CameraLog = camera.Logger

/** A request for a surface of [resolution]. */
class PreviewSurfaceRequest(val resolution: Size)

class CaptureException(imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)

/** An image reader that hands out its queued images in order. */
class StateValue(private val images: ArrayDeque<AutoCloseable>) : U_2 {
    override fun g(): AutoCloseable = images.removeFirst()
}

/** An image reader, its surface and a listener, closed together once. */
class BlockMessage(val reader: AutoCloseable, val surface: Surface, val listener: OnClosedListener) {
    val lock = Any()
    var isClosed = false

    fun interface OnClosedListener {
        fun onClosed()
    }
}
