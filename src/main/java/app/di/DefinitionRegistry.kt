/*
 * Registers bean definitions by type, or feeds queued tasks one at a time to an executor; the
 * chosen constructor decides what the three untyped fields hold. For kind 2, register adds a
 * definition to a set, attaches an instance factory that matches its kind, binds its primary and
 * secondary types and collects eager definitions; registerModules does this for every definition
 * of every module. For other kinds, runNextTask takes the head of the deque and starts it on a
 * one-thread executor. Calling a method on an instance built for the other role fails at its first
 * cast.
 */
package app.di

import com.google.android.play.core.appupdate.g_2
import definitions.BeanDefinition
import definitions.DefinitionKind
import errors.DefinitionException
import factories.InstanceFactory
import keys.KeyFormatter
import logger.Logger
import logging.LogLevel
import modules.ModuleDefinitions
import qualifiers.Qualifier
import scopes.ScopeDefinition
import store.InstanceStore
import tasks.QueuedTask
import java.util.ArrayDeque
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Depending on the constructor this is a definition registry (kind 2),
// a serial task queue (other kinds) or a holder of an instance store.
class DefinitionRegistry {
    /**
     * Holds the qualifier-to-definition map for kind 2, the task deque for other kinds, or the
     * first argument of the two-argument constructor.
     */
    val bindings: Any
    /**
     * Holds eager definitions for kind 2. For other kinds it is null until runNextTask stores the
     * task it took, and null again once the deque is empty.
     */
    var scopedDefinitions: Any?
    val definitions: Any

    constructor(kind: Int) {
        when (kind) {
            2 -> {
                definitions = HashSet<BeanDefinition>()
                bindings = ConcurrentHashMap<Qualifier, BeanDefinition>()
                scopedDefinitions = HashSet<BeanDefinition>()
            }
            else -> {
                bindings = ArrayDeque<QueuedTask>()
                scopedDefinitions = null
                // One core thread and one maximum thread over an unbounded queue, so the tasks
                // handed over run strictly one after another.
                definitions = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            }
        }
    }

    constructor(provider: g_2, scopeDefinition: ScopeDefinition) {
        bindings = provider
        scopedDefinitions = scopeDefinition
        definitions = InstanceStore()
    }

    fun runNextTask() {
        val task = (bindings as ArrayDeque<*>).poll() as QueuedTask?
        scopedDefinitions = task
        if (task != null) {
            task.executeOnExecutor(definitions as ThreadPoolExecutor)
        }
    }

    fun registerModules(modules: Iterable<ModuleDefinitions>) {
        for (module in modules)
            for (beanDefinition in module.definitions)
                register(beanDefinition)
        if (Logger.current.isAt(LogLevel.INFO))
            // The count is the size of the whole set, so it includes definitions registered by
            // earlier calls.
            Logger.current.info("registered " + (definitions as HashSet<*>).size + " definitions")
    }

    fun register(definition: BeanDefinition) {
        val bindingOptions = definition.options
        // HashSet.add returns false for an equal definition. That case throws unless override is
        // allowed, and when it is allowed the set keeps the earlier element.
        if (!(definitions as HashSet<BeanDefinition>).add(definition) && !bindingOptions.allowOverride) {
            throw DefinitionException(
                "Already existing definition or try to override an existing one: $definition"
            )
        }
        val factory: InstanceFactory = when (definition.kind) {
            DefinitionKind.Single -> SingleInstanceFactory(definition)
            DefinitionKind.Factory -> FactoryInstanceFactory(definition)
            DefinitionKind.Scope -> HistoryBinding(definition)
            else -> throw IllegalStateException("Unknown definition type: $definition")
        }
        definition.instanceFactory = factory
        bindType(definition.primaryType, definition)
        for (qualifier in definition.secondaryTypes) {
            bindType(qualifier, definition)
        }
        if (bindingOptions.eager) {
            (scopedDefinitions as HashSet<BeanDefinition>).add(definition)
        }
    }

    fun bindType(qualifier: Qualifier, definition: BeanDefinition) {
        val map = bindings as ConcurrentHashMap<Qualifier, BeanDefinition>
        // E.g. a second definition for the same qualifier throws without allowOverride; with
        // allowOverride, the map entry is replaced by the new definition.
        if (map[qualifier] != null && !definition.options.allowOverride) {
            throw DefinitionException(
                "Already existing definition or try to override an existing one with type '$qualifier' and $definition " +
                        "but has already registered ${map[qualifier]}"
            )
        }
        map[qualifier] = definition
        if (Logger.current.isAt(LogLevel.INFO))
            Logger.current.info("bind type:'" + KeyFormatter.format(qualifier) + "' ~ " + definition)
    }
}
