// Stand-in for CameraX's initialize-and-retry task: loads the device's cameras and completes the provider future.
package camera

import android.content.Context
import androidx.camera.lifecycle.e_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

class InitTask(
    private val initializer: CameraInitializer,
    context: Context,
    executor: Executor,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    startMs: Long
) : Runnable {
    override fun run() {
        initializer.a.load(CameraInitializer.deviceCameras)
        completer.set(e_2(initializer))
    }
}
