/*
 * Tests several actions of ActionRunnable, each chosen by its integer argument. One recreates an
 * activity only when it is not finishing. Others cancel a FutureTask and quit a HandlerThread.
 * Another cancels a remote worker's job only once its result future holds a cancellation. The last
 * closes a BlockMessage exactly once, and a failed close leaves it open to be retried.
 */
package app.tasks2

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import androidx.work.multiprocess.RemoteCoroutineWorker
import cameracore.BlockMessage
import futures.ResultFuture
import java.util.concurrent.FutureTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    @Test
    fun recreateRelaunchesOnlyAnActivityThatIsNotFinishing() {
        val live = Robolectric.buildActivity(Activity::class.java).setup()
        val first = live.get()
        ActionRunnable(first, 4).run()
        // Runs pending main-looper work so any recreation has finished before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The controller now holds a new activity instance, so the activity was recreated.
        assertNotSame(first, live.get())

        val finishing = Robolectric.buildActivity(Activity::class.java).setup()
        // finish marks the activity as finishing, so the same action leaves it in place.
        finishing.get().finish()
        val kept = finishing.get()
        ActionRunnable(kept, 4).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(kept, finishing.get())
    }

    @Test
    fun cancelBranchesStopTheirTargets() {
        val task = FutureTask { "never" }
        ActionRunnable(task, 12).run()
        assertTrue(task.isCancelled)

        val thread = HandlerThread("quit").apply { start() }
        ActionRunnable(thread, 14).run()
        // Waits up to two seconds for the thread to exit after quit.
        thread.join(2000)
        assertFalse(thread.isAlive)

        // Only a cancelled result future cancels the worker's job.
        val worker = object : RemoteCoroutineWorker() {}
        ActionRunnable(worker, 11).run()
        assertTrue(worker.g.isActive)
        // Once the result future holds a cancellation, the same action cancels the job.
        worker.h.value = ResultFuture.Cancellation(false)
        ActionRunnable(worker, 11).run()
        assertTrue(worker.g.isCancelled)
    }

    @Test
    fun closeHappensOnceAndIsRetriedAfterAFailedStep() {
        var closes = 0
        var notified = 0
        // The close callback throws only on its first call; notified counts the completion
        // callback.
        val message = BlockMessage({ if (++closes == 1) throw IllegalStateException("busy") }, Surface(SurfaceTexture(0))) { notified++ }
        val close = ActionRunnable(message, 99)
        // The first run passes on the close failure and leaves the message open.
        assertEquals("busy", runCatching { close.run() }.exceptionOrNull()?.message)
        assertFalse(message.isClosed)
        close.run()
        close.run()
        // The retry closes the message, and the third run finds it closed and does nothing. That
        // gives two close attempts and a single notification.
        assertEquals(2, closes)
        assertEquals(1, notified)
        assertTrue(message.isClosed)
    }
}
