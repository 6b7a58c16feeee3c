// Stand-in for firebase-messaging's intent service and for CameraX's post-process runnable (an R8-merged lambda; kind 8 is the only one used).
package messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import camera.CaptureProcessorPipeline

/** A service that works through intents; finishing a task stops it. */
abstract class IntentTaskService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    fun finishTask(intent: Intent) {
        stopSelf()
    }
}

/** Kind 8: hands [arg], a captured image, to the pipeline [owner]'s post-processor. */
class QueuedRunnable(kind: Int, private val owner: Any, private val arg: Any) : Runnable {
    override fun run() {
        (owner as CaptureProcessorPipeline).postProcessor.process(arg as AutoCloseable)
    }
}
