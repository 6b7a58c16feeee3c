package app.services

/** A registry of services, held by ServiceHub's (Int, Boolean) form. */
class ServiceRegistry

/** A view of [registry] at [index]. */
class RegistryView(val registry: ServiceRegistry, val index: Int)
