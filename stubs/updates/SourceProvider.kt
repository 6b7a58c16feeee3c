// Stand-in for Play Core app-update's internal provider of the update source: the module's context.
package updates

import modules.ContextModule
import providers.ValueProvider

class SourceProvider(val module: ContextModule) : ValueProvider<Any> {
    override fun get() = module.holder.context
}
