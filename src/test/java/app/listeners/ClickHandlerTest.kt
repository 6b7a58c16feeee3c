/*
 * Uses ClickHandler as the resolver given to CallbackToFutureAdapter. The adapter calls it at
 * once: it stores the completer in the supplied reference, and the tag it returns, which the
 * adapter shows in the future's toString, contains "consent-status".
 */
package app.listeners

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {
    @Test
    fun attachCompleterPublishesTheCompleterAndTagsTheFuture() {
        val slot = AtomicReference<Any?>()
        val future = CallbackToFutureAdapter.getFuture(ClickHandler(0, slot, "consent"))
        assertTrue(future.toString().contains("consent-status"))
        @Suppress("UNCHECKED_CAST")
        (slot.get() as CallbackToFutureAdapter.Completer<Any?>).set("loaded")
        assertEquals("loaded", future.get(1, TimeUnit.SECONDS))
    }
}
