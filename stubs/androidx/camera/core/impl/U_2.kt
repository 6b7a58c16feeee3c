// Stand-in for CameraX's ImageReaderProxy: hands out the next image and tells a listener when one is available.
package androidx.camera.core.impl

interface U_2 {
    /** The next image; the caller closes it. */
    fun g(): AutoCloseable

    /** Told when [U_2] has an image available. */
    fun interface a_2 {
        fun a(reader: U_2)
    }
}
