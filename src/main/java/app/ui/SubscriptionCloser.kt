/*
 * Disposable that undoes one registration chosen by kind. Kind 0 removes an observer from a
 * LogStore. Any other kind removes a view's subscriptions from ViewSubscriptions and releases each
 * one.
 */
package app.ui

import android.view.View
import binding.ViewSubscriptions
import core.Disposable

class SubscriptionCloser(val kind: Int, val target: Any, val arg: Any) : Disposable {
    @Suppress("UNCHECKED_CAST")
    override fun close() {
        when (kind) {
            0 -> {
                val logStore = target as LogStore
                logStore.observers.remove(arg as (ErrorViewState) -> Unit)
            }
            else -> {
                val bindings = target as ViewSubscriptions
                // A view with no entry yields an empty set. A second close finds nothing left and
                // releases nothing.
                for (item in bindings.subscriptions.remove(arg as View) ?: emptySet()) {
                    bindings.release(item)
                }
            }
        }
    }
}
