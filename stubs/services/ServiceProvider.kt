// Stand-in for Play Core app-update's internal provider of the update service: the context with its source.
package services

import modules.ContextModule
import providers.ValueProvider

class ServiceProvider(val module: ContextModule, val source: ValueProvider<*>) : ValueProvider<List<Any?>> {
    override fun get() = listOf(module.holder.context, source.get())
}
