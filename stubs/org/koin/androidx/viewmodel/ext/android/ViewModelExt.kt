// Stand-in for the DI container's view-model lookup (Koin 2 generation, not served): from the started container.
package org.koin.androidx.viewmodel.ext.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zipoapps.premiumhelper.util.q_2

/** The owner's [T], created once per owner by the container's definition of [T]. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(): T = getViewModel(this, T::class.java)

fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, type: Class<T>): T {
    val koin = (q_2.d ?: throw IllegalStateException("No container started")).koin
    return ViewModelProvider(owner, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = koin.get(modelClass)
    }).get(type)
}
