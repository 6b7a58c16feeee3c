// Stand-in for CameraX's metadata image reader: takes each incoming image under its lock.
package x

import androidx.camera.core.impl.U_2

class Z_2 {
    @JvmField val m = Any()
    val images = ArrayList<AutoCloseable>()

    fun g(reader: U_2) {
        images.add(reader.g())
    }
}
