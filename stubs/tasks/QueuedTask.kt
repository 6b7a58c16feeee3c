// Stand-in for an AsyncTask-style task (library code merged into DefinitionRegistry's serial queue).
package tasks

import app.di.DefinitionRegistry
import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor

/** Runs [work] on the queue's executor; when it ends, the queue starts its next task. */
class QueuedTask(private val queue: DefinitionRegistry, private val work: () -> Unit) {

    /** Appends this task to the queue and starts it when no task is running. */
    fun enqueue() = synchronized(queue) {
        @Suppress("UNCHECKED_CAST")
        (queue.bindings as ArrayDeque<QueuedTask>).add(this)
        if (queue.scopedDefinitions == null) queue.runNextTask()
    }

    fun executeOnExecutor(executor: ThreadPoolExecutor): QueuedTask {
        executor.execute {
            try {
                work()
            } finally {
                synchronized(queue) { queue.runNextTask() }
            }
        }
        return this
    }
}
