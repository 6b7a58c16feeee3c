// Stand-in for the DI container's type key (Koin 2 generation, not served): a definition's bound type.
package qualifiers

data class Qualifier(val type: Class<*>) {
    override fun toString(): String = type.name
}
