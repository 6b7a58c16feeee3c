// Stand-in for DivKit's registry of the subscriptions each bound view holds.
package binding

import android.view.View
import core.Disposable

class ViewSubscriptions {
    val subscriptions = HashMap<View, Set<Disposable>>()

    fun release(item: Disposable) = item.close()
}
