// Stand-in for the DI container's instance store (Koin 2 generation, not served).
package store

class InstanceStore
