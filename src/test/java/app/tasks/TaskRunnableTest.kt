/*
 * Runs TaskRunnable through an EventScheduler built from fakes. The backend registry knows only
 * "cct", and its backend adds a "decorated" metadata entry, or throws for the "broken" transport.
 * The event store records persisted events, the guard runs critical sections inline, and the work
 * scheduler records the backend and attempt. Each run reports its outcome to the callback, which
 * collects null for success or the exception.
 */
package app.tasks

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val event = EventInternal.builder().setTransportName("billing").setEventMillis(1).setUptimeMillis(1)
        .setEncodedPayload(EncodedPayload(Encoding.of("proto"), byteArrayOf(1))).build()
    private val persisted = ArrayList<Any?>()
    private val scheduled = ArrayList<Any?>()
    private val results = ArrayList<Exception?>()
    private val callback = TransportScheduleCallback { results.add(it) }
    /**
     * The proxy treats every backend call as decoration and reads its first argument as the event.
     */
    private val backend = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransportBackend::class.java)) { _, _, args ->
        val decorated = args[0] as EventInternal
        if (decorated.transportName == "broken") throw IllegalStateException("no payload")
        decorated.toBuilder().addMetadata("decorated", "yes").build()
    } as TransportBackend
    /**
     * Records the event of each persist call, which comes second after the transport context.
     * Every store call returns null.
     */
    private val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventStore::class.java)) { _, method, args ->
        if (method.name == "persist") persisted.add(args[1])
        null
    } as EventStore
    private val guard = object : SynchronizationGuard {
        // Runs the section directly on the calling thread with no locking.
        override fun <T> runCriticalSection(section: SynchronizationGuard.CriticalSection<T>): T = section.execute()
    }
    private val work = object : WorkScheduler {
        override fun schedule(context: TransportContext, attempt: Int) { scheduled.add(context.backendName to attempt) }
        override fun schedule(context: TransportContext, attempt: Int, force: Boolean) = schedule(context, attempt)
    }
    /**
     * The registry gives the backend only for the name "cct"; any other name yields null.
     */
    private val scheduler = EventScheduler(BackendRegistry { if (it == "cct") backend else null }, guard, store, work)

    private fun schedule(backendName: String, event: EventInternal) =
        TaskRunnable(scheduler, TransportContext.builder().setBackendName(backendName).build(), callback, event, 0).run()

    @Test
    fun schedulingStoresTheDecoratedEventAndReportsEveryOutcome() {
        schedule("cct", event)
        // A successful run persists the decorated event, schedules work once for "cct" with
        // attempt 1, and reports success as a null exception.
        assertEquals("yes", (persisted.single() as EventInternal).get("decorated"))
        assertEquals(listOf("cct" to 1), scheduled)
        assertEquals(listOf<Exception?>(null), results)

        // An unknown backend and a failing backend reach the callback instead of throwing.
        schedule("missing", event)
        schedule("cct", event.toBuilder().setTransportName("broken").build())
        // An unknown backend fails with an IllegalArgumentException that names it.
        assertTrue(results[1] is IllegalArgumentException)
        assertEquals("Transport backend 'missing' is not registered", results[1]!!.message)
        // The broken backend's own exception reaches the callback unchanged.
        assertEquals("no payload", results[2]!!.message)
        // Neither failure persists anything, so only the first event is stored.
        assertEquals(1, persisted.size)
    }
}
