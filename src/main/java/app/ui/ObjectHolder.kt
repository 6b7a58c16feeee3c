/*
 * Wraps one untyped delegate that each method casts to the type it needs. Which methods work
 * depends on the constructor used. With a LinkedHashMap delegate it keeps one ErrorLog per tag id.
 * With a MutableStateFlow of IntArray it bumps table versions. Other delegates serve analytics
 * event logging, surface callbacks or registry creation. A method called on a holder built with a
 * different delegate fails its cast.
 */
package app.ui

import analytics.AppEventLogger
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.Surface
import androidx.work.impl.WorkDatabase
import camera.Logger
import camera.ProcessingSurface
import com.google.firebase.analytics.connector.AnalyticsConnector
import futures.ContextHolder
import futures.FutureCallback
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import managers.ManagerProvider
import model.ParsedData
import modules.ContextModule
import okhttp3.ConnectionPool
import providers.Providers
import providers.ValueProvider
import quirks.DeviceQuirk
import quirks.Quirks
import registry.Entry
import services.ServiceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import tags.Tag
import updates.SourceProvider

/**
 * Holds one delegate whose type depends on the constructor used; each method expects the matching type.
 */
@Suppress("UNCHECKED_CAST")
class ObjectHolder :
    ValueProvider<Any?>,
    FutureCallback<Any?>,
    AppEventLogger {
    /**
     * Set by a constructor and read by every instance method through an unchecked or checked cast.
     */
    var delegate: Any? = null

    fun getOrCreate(namespace: Tag, metadata: ParsedData?): ErrorLog {
        // The map must be a LinkedHashMap. The fallback branch of the (Int, Boolean) constructor
        // gives one through mutableMapOf.
        val namespaceDataMap = delegate as LinkedHashMap<String, ErrorLog>
        // Locking the map makes lookup, insert and the extraErrors update atomic against other
        // callers.
        synchronized(namespaceDataMap) {
            val namespaceData = namespaceDataMap.getOrPut(namespace.id) { ErrorLog() }
            // A null metadata, or null parsingErrors, resets extraErrors to an empty list.
            namespaceData.extraErrors = metadata?.parsingErrors ?: emptyList()
            namespaceData.notifyObservers()
            return namespaceData
        }
    }

    /**
     * Unlike getOrCreate, an unknown tag id creates nothing and returns null.
     */
    fun updateExisting(namespace: Tag, metadata: ParsedData?): ErrorLog? {
        val namespaceDataMap = delegate as LinkedHashMap<String, ErrorLog>
        synchronized(namespaceDataMap) {
            val namespaceData = namespaceDataMap[namespace.id]
            namespaceData?.apply {
                extraErrors = metadata?.parsingErrors ?: emptyList()
                notifyObservers()
            }
            return namespaceData
        }
    }

    /**
     * Adds one to each version slot whose index is in tables. Indexes outside the array are
     * ignored. With [3, 5, 7] and tables {0, 2}, the result is [4, 5, 8].
     */
    fun incrementTableVersions(tables: Set<Int>) {
        if (tables.isNotEmpty()) {
            val versions = delegate as MutableStateFlow<IntArray>
            var updated: IntArray
            // Compare-and-set loop: if another writer replaced the array after it was read, the
            // update is recomputed from the newer array.
            do {
                val current = versions.value
                updated = IntArray(current.size) { i -> if (tables.contains(i)) current[i] + 1 else current[i] }
            } while (!versions.compareAndSet(current, updated))
        }
    }

    constructor() {
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Builds a chain of cached providers from the context, and the delegate ends up as the cached
     * ManagerProvider at the top.
     */
    constructor(holder: ContextHolder) {
        val module = ContextModule(holder)
        val sourceProvider = Providers.cached(SourceProvider(module))
        val serviceProvider = Providers.cached(ServiceProvider(module, sourceProvider))
        // This holder gets the module as its delegate, which its get() casts to ContextModule.
        val registryProvider = Providers.cached(ObjectHolder(module))
        val updateProvider = Providers.cached(
            com.google.android.play.core.appupdate.g_2(
                serviceProvider,
                registryProvider,
                module
            )
        )

        this.delegate = Providers.cached(
            ManagerProvider(
                updateProvider
            )
        )
    }

    constructor(database: WorkDatabase) {
        this.delegate = database
    }

    /**
     * 1 gives a ConcurrentHashMap, 4 a HashMap, 6 an OkHttp ConnectionPool, and 10 the DeviceQuirk
     * from Quirks. Any other value gives a LinkedHashMap.
     */
    constructor(value: Int, arg: Boolean) {
        when (value) {
            1 -> {
                this.delegate = ConcurrentHashMap<Any, Any>()
            }
            4 -> this.delegate = HashMap<Any, Any>()
            6 -> this.delegate = ConnectionPool()
            10 -> this.delegate = Quirks.instance.get(DeviceQuirk::class.java)
            else -> this.delegate = mutableMapOf<Any?, Any?>()
        }
    }

    /**
     * Needs an AnalyticsConnector delegate, and passes the bundle with a fixed origin and event
     * name.
     */
    override fun logAppEvent(bundle: Bundle?) {
        (delegate as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * A failure is only logged, and the processor gets no surface.
     */
    override fun onFailure(throwable: Throwable) {
        Logger.error(
            "ProcessingSurfaceTextur",
            "Failed to extract Listenable<Surface>.",
            throwable
        )
    }

    /**
     * A null output is passed on as a null surface. The processor call runs under the
     * ProcessingSurface lock.
     */
    override fun onSuccess(output: Any?) {
        val surface = output as Surface?
        synchronized(
            (delegate as ProcessingSurface).lock
        ) {
            (delegate as ProcessingSurface).processor.onOutputSurface(
                1, surface
            )
        }
    }

    /**
     * Needs a ContextModule delegate whose holder context is a Context, and returns a new registry
     * on every call.
     */
    override fun get(): Any? {
        val context = (delegate as ContextModule).holder.context as Context
        "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " +
            "AppUpdateListenerRegistry"
        IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
        val registry = com.google.android.play.core.appupdate.e_2()
        HashSet<Any?>()
        context.applicationContext
        return registry
    }

    companion object {
        // Fails with a NullPointerException as soon as an entry holds any item
        @JvmStatic
        fun checkEntries(entries: Iterable<*>) {
            // Each element is cast to Entry, so an element of another type throws
            // ClassCastException instead.
            for (entry in entries) {
                val iterator = (entry as Entry).items.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    throw NullPointerException()
                }
            }
        }
    }
}
