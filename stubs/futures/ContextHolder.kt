// Stand-in for Play Core app-update's package-private context holder: the application context.
package futures

class ContextHolder(val context: Any)
