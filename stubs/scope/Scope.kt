// Stand-in for the DI container's scope (Koin 2 generation, not served): resolves types through its container.
package scope

import di.DiContainer

class Scope(val id: String) {
    lateinit var koin: DiContainer

    fun <T> get(type: Class<T>): T = koin.get(type, this)

    inline fun <reified T> get(): T = get(T::class.java)
}
