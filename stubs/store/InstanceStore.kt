// Stand-in for the DI container's instance store (Koin 2 generation, not served).
package store

import java.util.concurrent.ConcurrentHashMap

class InstanceStore {
    val instances = ConcurrentHashMap<String, Any>()
}
