// Stand-in for CameraX camera2's capture pipeline and camera control: result listeners, their timeouts and the torch.
package capture

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class CapturePipeline {
    class ConditionalTask(val cameraControl: CameraControl, val timeout: Long)

    class TimedTask(val cameraControl: CameraControl) {
        companion object {
            const val TIMEOUT = 1000L
        }
    }

    /** Decides whether a capture result is the one a [ResultListener] waits for. */
    interface Checker

    /** Would wait up to [timeout] ms for a result that [checker] accepts; no camera sends results here, so [future] stays pending. */
    class ResultListener(val timeout: Long, val checker: Checker) {
        var completer: CallbackToFutureAdapter.Completer<Any?>? = null
        val future: ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer = it; "ResultListener" }
    }
}

class CameraControl(val executor: Executor) {
    val resultListeners = LinkedHashSet<CapturePipeline.ResultListener>()
    var sessionConfigVersion = 0L
    @JvmField val j = TorchControl()

    fun addResultListener(listener: CapturePipeline.ResultListener) {
        resultListeners.add(listener)
    }

    /** This device has no torch: switching it completes at once. */
    class TorchControl {
        fun a(completer: CallbackToFutureAdapter.Completer<Any?>, torch: Boolean) {
            completer.set(null)
        }
    }
}
