// Stand-in for Play Core app-update's internal provider of the update manager.
package managers

import providers.ValueProvider

class ManagerProvider(val update: ValueProvider<*>) : ValueProvider<Any?> {
    override fun get() = update.get()
}
