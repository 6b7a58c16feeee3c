// Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and creates its binding.
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import translate.all.language.translatorapp.DataBinderMapperImpl

object DataBindingUtil {
    private val defaultComponent = object : DataBindingComponent {}
    /** The app's generated layout -> binding table. */
    private val mapper = DataBinderMapperImpl()

    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        // Attached, inflate returns the parent; the layout's root is its last child.
        val root = if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else view
        @Suppress("UNCHECKED_CAST")
        return mapper.getDataBinder(defaultComponent, root, layoutId) as T
    }
}
