// Stand-in for CameraX callbacks: the take-picture callback and the session-config update run on the camera control's executor.
package callbacks

import androidx.concurrent.futures.CallbackToFutureAdapter
import capture.CameraControl
import cameracore.CaptureException

interface ImageCaptureCallback {
    fun onError(exception: CaptureException)
}

/** Applies the pending session config of [control] and completes [completer] with its new version. */
class SynchronousCallback(
    kind: Int,
    private val control: CameraControl,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
) : Runnable {
    override fun run() {
        completer.set(++control.sessionConfigVersion)
    }
}
