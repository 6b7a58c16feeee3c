/*
 * Disposable that, on close, removes a LogStore.StateUpdater from the observer set of its
 * ErrorLog.
 */
package app.ui

import core.Disposable

class ObserverSubscription(val owner: ErrorLog, observer: LogStore.StateUpdater) : Disposable {
    val observer: (List<Throwable>, List<Throwable>) -> Unit = observer

    override fun close() {
        owner.observers.remove(observer)
    }
}
