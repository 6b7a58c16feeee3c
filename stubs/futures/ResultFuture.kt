// Stand-in for WorkManager's settable future (AbstractFuture, whose Cancellation is package-private): its value becomes a Cancellation when cancelled.
package futures

class ResultFuture {
    @Volatile var value: Any? = null

    class Cancellation(wasInterrupted: Boolean)
}
