// Stand-in for the DI container's key formatting (Koin 2 generation, not served): a type key's full name.
package keys

import qualifiers.Qualifier

object KeyFormatter {
    @JvmStatic
    fun format(qualifier: Qualifier): String = qualifier.type.name
}
