// Stand-in for CameraX's initialize-and-retry task: loads the device's cameras and completes the provider future.
package camera

import android.content.Context
import androidx.camera.lifecycle.e_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

class InitTask(
    private val initializer: CameraInitializer,
    private val context: Context,
    private val executor: Executor,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val startMs: Long
) : Runnable {
    override fun run() {
        initializer.a.load(CameraInitializer.deviceCameras)
        completer.set(e_2(initializer))
    }
}
