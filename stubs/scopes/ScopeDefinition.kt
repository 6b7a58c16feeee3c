// Stand-in for the DI container's scope declaration (Koin 2 generation, not served).
package scopes

class ScopeDefinition
