// Stand-in for Play Core app-update's internal providers (package-private in the served library).
package providers

fun interface ValueProvider<T> {
    fun get(): T
}

object Providers {
    /** Builds the value once, on the first get(), and hands the same value to every later call. */
    @JvmStatic
    fun <T> cached(provider: ValueProvider<T>): ValueProvider<T> {
        val lock = Any()
        var value: Any? = lock
        return ValueProvider {
            synchronized(lock) {
                if (value === lock) value = provider.get()
                @Suppress("UNCHECKED_CAST")
                value as T
            }
        }
    }
}
