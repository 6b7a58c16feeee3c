// Stand-in for work-multiprocess's remote coroutine worker: its result future [h] and the job [g] running its work.
package androidx.work.multiprocess

import futures.ResultFuture
import kotlinx.coroutines.Job

abstract class RemoteCoroutineWorker {
    @JvmField val h = ResultFuture()
    @JvmField val g = Job()
}
