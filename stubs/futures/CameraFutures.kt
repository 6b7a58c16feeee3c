// Stand-in for CameraX's future utilities: callbacks, async functions and an already-completed future.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

interface FutureCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(throwable: Throwable)
}

interface AsyncFunction {
    fun apply(input: Any?): ListenableFuture<*>
}

object ImmediateFutures {
    /** A future already completed with null. */
    object Empty {
        @JvmField
        val INSTANCE: ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
            completer.set(null)
            "ImmediateFuture"
        }
    }
}
