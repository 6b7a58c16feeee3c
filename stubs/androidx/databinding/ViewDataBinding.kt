// Stand-in for the data binding runtime's ViewDataBinding: maps a layout's views into slots and runs the bindings.
package androidx.databinding

import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup

/**
 * Base of every generated binding. Views reach their slot by the tag "binding_N" (the root and the
 * views without an id) or through the binding's id map. A rebind request runs the pending bindings
 * on the main looper, once per request burst.
 */
abstract class ViewDataBinding protected constructor(bindingComponent: DataBindingComponent?, val root: View) {
    private var rebindPosted = false
    private val rebindRunnable = Runnable {
        rebindPosted = false
        executePendingBindings()
    }

    abstract fun executeBindings()

    abstract fun hasPendingBindings(): Boolean

    /** Runs the bindings now if anything is pending. */
    fun executePendingBindings() {
        if (hasPendingBindings()) executeBindings()
    }

    protected fun requestRebind() {
        if (rebindPosted) return
        rebindPosted = true
        Handler(Looper.getMainLooper()).post(rebindRunnable)
    }

    /** Marks the root view as bound by this binding. */
    protected fun setRootTag(view: View) {
        view.tag = this
    }

    /** Change notice for observers of the bound values; no one in this app observes a binding. */
    protected fun D() {
    }

    companion object {
        const val TAG_PREFIX = "binding_"

        /** Maps the view tree under [root] into [numBindings] slots: first by tag, else by id. */
        @JvmStatic
        fun X(root: View, numBindings: Int, idMap: SparseIntArray?): Array<Any?> {
            val bindings = arrayOfNulls<Any>(numBindings)
            mapBindings(root, bindings, idMap)
            return bindings
        }

        private fun mapBindings(view: View, bindings: Array<Any?>, idMap: SparseIntArray?) {
            val tag = view.tag
            val index = if (tag is String && tag.startsWith(TAG_PREFIX)) {
                tag.substring(TAG_PREFIX.length).toInt()
            } else if (idMap != null && view.id != View.NO_ID) {
                idMap.get(view.id, -1)
            } else -1
            if (index >= 0 && bindings[index] == null) bindings[index] = view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) mapBindings(view.getChildAt(i), bindings, idMap)
            }
        }
    }
}
