// Stand-in for CameraX camera2 compat wrappers that forward camera callbacks to the app's SDK callbacks.
package camerainternal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraManager

object AvailabilityCallbacks {
    @JvmStatic
    fun dispatch(callback: CameraManager.AvailabilityCallback) {
        callback.onCameraAccessPrioritiesChanged()
    }
}

class CameraManagerWrapper {
    class AvailabilityCallbackWrapper(val callback: CameraManager.AvailabilityCallback)
}

class CaptureSessionCallbacks {
    class ForwardingCallback(val callback: CameraCaptureSession.StateCallback)
}
