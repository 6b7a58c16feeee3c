package app.services

/** A registry of services (its role is unidentified: no caller reads it). */
class ServiceRegistry

/** A view of [registry] at [index]. */
class RegistryView(val registry: ServiceRegistry, val index: Int)
