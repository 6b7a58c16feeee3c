// Stand-in for the DI container's instance factory base (Koin 2 generation, not served).
package factories

import definitions.BeanDefinition
import scope.Scope

abstract class InstanceFactory(val definition: BeanDefinition) {
    /** The instance for [scope]: new or kept, as the kind says. */
    abstract fun get(scope: Scope): Any

    protected fun create(scope: Scope): Any = definition.create(scope)
}
