/*
 * Tests CallbackHandler with two kinds of target. With a function, onSuccess passes the value
 * straight to it. With a scheduled future, onComplete of a finished task cancels that future,
 * which acts as a pending timeout.
 */
package app.listeners

import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackHandlerTest {
    @Test
    fun successPassesThroughAndCompletionCancelsTheTimeout() {
        val received = ArrayList<Any?>()
        CallbackHandler({ value: Any? -> received.add(value) }, 0).onSuccess("app-set-id")
        assertEquals(listOf("app-set-id"), received)

        val executor = ScheduledThreadPoolExecutor(1)
        // The hour-long delay means the scheduled action cannot run during the test, so
        // isCancelled can only come from onComplete.
        val timeout = executor.schedule<Unit>({}, 1, TimeUnit.HOURS)
        CallbackHandler(timeout, 0).onComplete(Tasks.forResult(Any()))
        assertTrue(timeout.isCancelled)
        executor.shutdownNow()
    }
}
