// Stand-in for CameraX's use-case config options and camera: option keys and bundles, the lens filter, the analysis config and a camera with its bound use cases.
package androidx.camera.core.impl

import cameracore.LensFilter

/** A config option key. */
class ConfigOption(val id: String) {
    override fun toString() = id
}

/** Immutable option bundle: [a] reads an option and throws IllegalArgumentException when it is absent. */
open class OptionsBundle(@JvmField val options: MutableMap<ConfigOption, Any?> = LinkedHashMap()) {
    fun a(option: ConfigOption): Any? =
        if (options.containsKey(option)) options[option] else throw IllegalArgumentException("Option does not exist: $option")
}

/** Mutable option bundle of a use-case builder: [E] inserts or replaces an option. */
class MutableOptionsBundle : OptionsBundle() {
    fun E(option: ConfigOption, value: Any?) {
        options[option] = value
    }
}

/** Image output options: target aspect ratio, target rotation, app target rotation, target resolution. */
object S_2 {
    @JvmField val k = ConfigOption("camerax.core.imageOutput.targetAspectRatio")
    @JvmField val l = ConfigOption("camerax.core.imageOutput.targetRotation")
    @JvmField val m = ConfigOption("camerax.core.imageOutput.appTargetRotation")
    @JvmField val n = ConfigOption("camerax.core.imageOutput.targetResolution")
}

/** Image capture options: capture mode. */
object O_2 {
    @JvmField val z = ConfigOption("camerax.core.imageCapture.captureMode")
}

/** Freezes a mutable bundle into an immutable copy. */
object d0_2 {
    @JvmStatic
    fun A(config: OptionsBundle): OptionsBundle = OptionsBundle(LinkedHashMap(config.options))
}

/** Image analysis config over a frozen bundle. */
class N_2(@JvmField val config: OptionsBundle)

/** Keeps the cameras whose lens faces [b] (0 front, 1 back). */
class W_2 : LensFilter {
    @JvmField var b = 0

    override fun filter(cameras: List<CameraInternal>): List<CameraInternal> = cameras.filter { it.lensFacing == b }
}

/** One camera of the device with the use cases bound to it. */
class CameraInternal(val lensFacing: Int) {
    val useCases = ArrayList<cameracore.UseCase>()
}
