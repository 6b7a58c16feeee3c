// Stand-in for the DI container's definition error (Koin 2 generation, not served): clashing or missing definitions.
package errors

class DefinitionException(message: String) : RuntimeException(message)
