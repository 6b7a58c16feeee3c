// Stand-in for the DI container's scope registry (Koin 2 generation, not served): scopes by id.
package registry

import scope.Scope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry {
    val scopes: MutableMap<String, Scope> = ConcurrentHashMap()
}
