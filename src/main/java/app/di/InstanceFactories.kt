package app.di

import definitions.BeanDefinition
import factories.InstanceFactory
import scope.Scope
import java.util.concurrent.ConcurrentHashMap

/** One instance for the whole container, created on first use. */
class SingleInstanceFactory(definition: BeanDefinition) : InstanceFactory(definition) {
    @Volatile
    private var instance: Any? = null

    override fun get(scope: Scope): Any = instance ?: synchronized(this) { instance ?: create(scope).also { instance = it } }
}

/** A new instance on every request. */
class FactoryInstanceFactory(definition: BeanDefinition) : InstanceFactory(definition) {
    override fun get(scope: Scope): Any = create(scope)
}

/** The scoped instance factory: one instance per scope. */
class HistoryBinding(definition: BeanDefinition) : InstanceFactory(definition) {
    private val instances = ConcurrentHashMap<String, Any>()

    override fun get(scope: Scope): Any = synchronized(this) { instances.getOrPut(scope.id) { create(scope) } }
}
