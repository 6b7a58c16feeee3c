// Stand-in for kotlinx.serialization's internal serializer cache types (internal in the served library).
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface SerializerCache {
    fun get(type: KClass<*>?): KSerializer<*>?
}

class SerializerEntry<T>(val serializer: KSerializer<T>)
