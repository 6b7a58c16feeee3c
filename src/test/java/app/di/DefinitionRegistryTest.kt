/*
 * Tests DefinitionRegistry and the container built from its modules. Registering a second
 * definition for a type that is already bound fails with DefinitionException unless it is marked
 * override. A type listed in binds counts as bound too. Eager singles are created before any
 * lookup. Singles and scoped definitions reuse one instance, while a factory makes a new one each
 * time. When built with 0, the registry's bindings hold a deque of queued tasks, and those tasks
 * run strictly one after another.
 */
package app.di

import definitions.DefinitionKind
import di.DiApplication
import errors.DefinitionException
import modules.ModuleDefinitions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scope.Scope
import tasks.QueuedTask
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DefinitionRegistryTest {
    open class Service(val name: String)
    class Other

    /**
     * Builds a list of one module, so each registerModules call gets a fresh ModuleDefinitions.
     */
    private fun module(block: ModuleDefinitions.() -> Unit) = listOf(ModuleDefinitions().apply(block))

    @Test
    fun overrideAndBindingRules() {
        val registry = DefinitionRegistry(2)
        registry.registerModules(module { single { Service("first") } })
        // runCatching keeps the expected failure as a value, so the test goes on with the same
        // registry.
        val clash = runCatching { registry.registerModules(module { single { Service("second") } }) }.exceptionOrNull()
        assertTrue(clash is DefinitionException)

        // With override the type is bound to the new definition.
        registry.registerModules(module { single(override = true) { Service("third") } })
        val app = DiApplication()
        // single() only passes when exactly one binding remains, so the override replaced the
        // entry for Service instead of adding a second one.
        val bound = (registry.bindings as Map<*, *>).values.single() as definitions.BeanDefinition
        // Creating from the bound definition gives the service registered last, "third".
        assertEquals("third", (bound.create(app.koin.e) as Service).name)

        // A secondary type already bound to another definition clashes, unless overridden.
        val binds = DefinitionRegistry(2)
        // Other is also bound under Service through binds, so a later plain Service single clashes
        // with it.
        binds.registerModules(module { single(binds = listOf(Service::class.java)) { Other() } })
        assertTrue(runCatching { binds.registerModules(module { single { Service("x") } }) }.exceptionOrNull() is DefinitionException)
    }

    @Test
    fun eagerDefinitionsStartWithTheContainerAndKindsDecideInstances() {
        val created = mutableListOf<String>()
        val app = DiApplication().modules(module {
            single(eager = true) { created.add("eager"); Service("eager") }
            single { created.add("lazy"); Other() }
            factory { StringBuilder() }
            // A scoped definition, registered through the general add call with kind Scope.
            add(Any::class.java, DefinitionKind.Scope, false, false, emptyList()) { Any() }
        })
        app.koin.a()
        // At this point only the eager single has run its factory; the lazy single has not been
        // requested yet.
        assertEquals(listOf("eager"), created)

        val koin = app.koin
        // A single returns the same object on every get.
        assertSame(koin.get(Other::class.java), koin.get(Other::class.java))
        // A factory builds a new object on each get.
        assertNotSame(koin.get(StringBuilder::class.java), koin.get(StringBuilder::class.java))
        val scope = Scope("s").also { it.koin = koin }
        // Within one scope the scoped definition gives one instance, and that instance differs
        // from what the root container returns for the same type.
        assertSame(scope.get(Any::class.java), scope.get(Any::class.java))
        assertNotSame(scope.get(Any::class.java), koin.get(Any::class.java))
    }

    @Test
    fun queueRunsItsTasksOneAfterAnother() {
        val queue = DefinitionRegistry(0)
        val events = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(3)
        synchronized(queue) {
            // All three tasks are queued before the first one starts.
            for (n in 1..3) {
                (queue.bindings as ArrayDeque<QueuedTask>).add(QueuedTask(queue) {
                    events.add("start $n")
                    Thread.sleep(30)
                    events.add("end $n")
                    done.countDown()
                })
            }
            // runNextTask is called only once here, yet all three tasks run, so each following
            // task starts without any further call from the test.
            queue.runNextTask()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Each task ends before the next one starts, even with a 30 ms sleep in each, so no two
        // tasks overlap.
        assertEquals(listOf("start 1", "end 1", "start 2", "end 2", "start 3", "end 3"), events)
    }
}
