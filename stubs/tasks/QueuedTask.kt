// Stand-in for an AsyncTask-style task (library code merged into DefinitionRegistry's serial queue).
package tasks

import app.di.DefinitionRegistry
import java.util.concurrent.ThreadPoolExecutor

/** Runs [work] on the queue's executor; when it ends, the queue starts its next task. */
class QueuedTask(private val queue: DefinitionRegistry, private val work: () -> Unit) {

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
