// Stand-in for CameraX internals the app's callbacks reach: its Logger (also under the name CameraLog), the processing surface, capture callbacks and the post-processing pipeline.
package camera

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import java.util.concurrent.Executor

/** CameraX's one logger; the app's callbacks reach it as camera.Logger, camera.CameraLog and cameracore.CameraLog. */
object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}

typealias CameraLog = Logger

/** A surface fed by [processor]; [lock] guards handing it an output surface. */
class ProcessingSurface(val processor: CaptureProcessor) {
    val lock = Any()

    fun interface CaptureProcessor {
        fun onOutputSurface(imageFormat: Int, surface: Surface?)
    }
}

class ResultListBuilder {
    /** Forwards capture progress to [callback]. */
    class CallbackWrapper(val callback: CameraCaptureSession.CaptureCallback)
}

/** Post-processes captured images on [postExecutor]. */
class CaptureProcessorPipeline(val postExecutor: Executor, val postProcessor: PostProcessor) {
    fun interface PostProcessor {
        fun process(image: AutoCloseable)
    }
}
