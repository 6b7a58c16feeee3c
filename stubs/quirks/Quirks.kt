// Stand-in for CameraX's device quirks: the quirks this device has, looked up by type (none here).
package quirks

interface DeviceQuirk

class Quirks(private val quirks: List<Any>) {
    fun get(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }

    companion object {
        val instance = Quirks(emptyList())
    }
}
