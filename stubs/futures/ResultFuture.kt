// Stand-in for WorkManager's settable future (AbstractFuture, whose Cancellation is package-private): its value becomes a Cancellation when cancelled.
package futures

class ResultFuture {
    @Volatile var value: Any? = null

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (value != null) return false
        value = Cancellation(mayInterruptIfRunning)
        return true
    }

    class Cancellation(wasInterrupted: Boolean)
}
