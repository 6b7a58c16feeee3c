// Stand-in for CameraX's initializer: the camera executor and the repository of the device's cameras.
package camera

import androidx.camera.core.impl.CameraInternal
import java.util.concurrent.Executor

class CameraInitializer(val executor: Executor) {
    @JvmField val a = Repository()

    class Repository {
        private val cameras = LinkedHashSet<CameraInternal>()
        fun a(): LinkedHashSet<CameraInternal> = cameras
        internal fun load(lensFacings: IntArray) {
            for (lens in lensFacings) cameras.add(CameraInternal(lens))
        }
    }

    companion object {
        /** Lens facings of the device's cameras (0 front, 1 back): one back camera. */
        @JvmField var deviceCameras = intArrayOf(1)
    }
}
