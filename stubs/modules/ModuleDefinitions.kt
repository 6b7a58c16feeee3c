// Stand-in for the DI container's module (Koin 2 generation, not served): a list of definitions.
package modules

import definitions.BeanDefinition
import definitions.DefinitionKind
import definitions.DefinitionOptions
import qualifiers.Qualifier
import scope.Scope

class ModuleDefinitions {
    val definitions = ArrayList<BeanDefinition>()

    fun add(type: Class<*>, kind: DefinitionKind, eager: Boolean, override: Boolean, binds: List<Class<*>>, create: (Scope) -> Any) =
        BeanDefinition(Qualifier(type), kind, DefinitionOptions(override, eager), binds.map { Qualifier(it) }, create)
            .also { definitions.add(it) }

    /**
     * Unlike Koin 2's single, which also takes an optional name qualifier, each definition here is
     * keyed only by its class.
     */
    inline fun <reified T : Any> single(eager: Boolean = false, override: Boolean = false, binds: List<Class<*>> = emptyList(), noinline create: (Scope) -> T) =
        add(T::class.java, DefinitionKind.Single, eager, override, binds, create)

    inline fun <reified T : Any> factory(noinline create: (Scope) -> T) =
        add(T::class.java, DefinitionKind.Factory, false, false, emptyList(), create)
}
