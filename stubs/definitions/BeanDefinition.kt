// Stand-in for the DI container's definitions (Koin 2 generation, not served): what to create for a type, and how.
package definitions

import factories.InstanceFactory
import qualifiers.Qualifier
import scope.Scope

enum class DefinitionKind { Single, Factory, Scope }

/** [allowOverride]: may replace an earlier definition of the same type; [eager]: created when the container starts. */
class DefinitionOptions(val allowOverride: Boolean = false, val eager: Boolean = false)

class BeanDefinition(
    val primaryType: Qualifier,
    val kind: DefinitionKind,
    val options: DefinitionOptions,
    val secondaryTypes: List<Qualifier>,
    val create: (Scope) -> Any
) {
    /** Set by the registry from [kind]. */
    var instanceFactory: InstanceFactory? = null

    // Two definitions of one primary type are the same definition.
    override fun equals(other: Any?): Boolean = other is BeanDefinition && other.primaryType == primaryType
    override fun hashCode(): Int = primaryType.hashCode()
    override fun toString(): String =
        "[type:$kind,primary_type:'$primaryType'" + (if (secondaryTypes.isEmpty()) "" else ",secondary_types:$secondaryTypes") + "]"
}
