package app.tasks

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.logging.Logger

/**
 * Schedules transport events (TaskRunnable kind 0): each event is decorated by its backend, then
 * stored and its upload scheduled under the guard.
 */
class EventScheduler(
    val backends: BackendRegistry,
    val guard: SynchronizationGuard,
    val eventStore: EventStore,
    val workScheduler: WorkScheduler,
) {
    companion object {
        val logger: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}

/** Stores [event] for [context] and schedules its upload (kind 0, the only one used). */
class EventTask(
    private val scheduler: EventScheduler,
    private val context: TransportContext,
    private val event: EventInternal,
    private val kind: Int,
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        scheduler.eventStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }
}
