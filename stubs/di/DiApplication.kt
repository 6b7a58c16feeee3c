// Stand-in for the DI container (Koin 2 generation, not served): the application, its container and the logger.
package di

import app.di.DefinitionRegistry
import definitions.BeanDefinition
import errors.DefinitionException
import logger.Logger
import modules.ModuleDefinitions
import qualifiers.Qualifier
import registry.ScopeRegistry
import scope.Scope

class DiApplication {
    val koin = DiContainer()

    fun modules(modules: List<ModuleDefinitions>): DiApplication {
        koin.registry.registerModules(modules)
        return this
    }

    companion object {
        @JvmStatic
        val logger: Logger get() = Logger.current
    }
}

/** The container: [d] the scope registry, [e] the root scope, [registry] the definitions. */
class DiContainer {
    val registry = DefinitionRegistry(2)
    val d = ScopeRegistry()
    val e = Scope("-DefaultScope-")

    /** Creates the eager instances. */
    fun a() {
        @Suppress("UNCHECKED_CAST")
        for (definition in (registry.scopedDefinitions as Set<BeanDefinition>).toList()) definition.instanceFactory!!.get(e)
    }

    fun <T> get(type: Class<T>, scope: Scope = e): T {
        val definition = (registry.bindings as Map<*, *>)[Qualifier(type)] as BeanDefinition?
            ?: throw DefinitionException("No definition found for '${type.name}'")
        @Suppress("UNCHECKED_CAST")
        return definition.instanceFactory!!.get(scope) as T
    }
}
