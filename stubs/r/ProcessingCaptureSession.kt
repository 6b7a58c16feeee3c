// Stand-in for CameraX camera2's processing capture session, its request processor and its torch task.
package r

import androidx.camera.core.impl.l0_2
import capture.CameraControl

/** A capture session [d] run through a session processor [a_6], with the session config [h]. */
class W_2(@JvmField val d: Any?, @JvmField val h: Config, @JvmField val a_6: Processor) {
    enum class b_2 { SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED }

    @JvmField var j = b_2.SESSION_INITIALIZED
    @JvmField var g: v_2? = null
    /** The session config to apply once started. */
    @JvmField var f: Any? = null
    /** A capture config waiting for the session to start. */
    @JvmField var k: Any? = null

    fun f(config: Any) {
        f = config
        g?.config = config
    }

    fun b(captureConfigs: List<*>) {
        g?.requests?.addAll(captureConfigs)
    }

    class Config(private val surfaces: List<Any>) {
        fun b(): List<Any> = surfaces
    }

    fun interface Processor {
        /** Called when the capture session has started. */
        fun e()
    }
}

/** Sends requests of [session] to the session processor's [surfaces]. */
class v_2(val session: Any?, val surfaces: List<l0_2>) {
    var config: Any? = null
    val requests = ArrayList<Any?>()
}

class q_2 {
    /** Turns the torch of camera control [a] on. */
    class f_2(@JvmField val a: CameraControl)
}
