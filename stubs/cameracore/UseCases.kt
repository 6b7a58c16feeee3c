// Stand-in for CameraX's camera selector and its three use cases (preview, image capture, image analysis).
package cameracore

import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.d0_2

/** Narrows a list of cameras. */
interface LensFilter {
    fun filter(cameras: List<CameraInternal>): List<CameraInternal>
}

/** Picks the first camera that passes every filter ([flags] is unused). */
class LensSelector(flags: Int) {
    var filters = LinkedHashSet<LensFilter>()

    fun select(cameras: LinkedHashSet<CameraInternal>): CameraInternal {
        var left: List<CameraInternal> = cameras.toList()
        for (f in filters) left = f.filter(left)
        return left.firstOrNull() ?: throw IllegalArgumentException("No available camera can be found")
    }

    companion object {
        private fun facing(lens: Int) = LensSelector(0).apply { filters = linkedSetOf(W_2().apply { b = lens }) }
        @JvmField val DEFAULT_BACK = facing(1)
        @JvmField val DEFAULT_FRONT = facing(0)
    }
}

abstract class UseCase(@JvmField val config: OptionsBundle)

class PreviewUseCase(config: OptionsBundle) : UseCase(config) {
    /** Receives the preview that asks for a surface. */
    fun interface SurfaceProvider {
        fun onSurfaceRequested(preview: PreviewUseCase)
    }

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        provider?.onSurfaceRequested(this)
    }

    class Builder {
        val mutableConfig = MutableOptionsBundle()
        fun build() = PreviewUseCase(d0_2.A(mutableConfig))
    }
}

class ImageCaptureUseCase(config: OptionsBundle) : UseCase(config) {
    class Builder {
        val mutableConfig = MutableOptionsBundle()
        fun build() = ImageCaptureUseCase(d0_2.A(mutableConfig))
    }
}

class ImageAnalysisUseCase(config: N_2) : UseCase(config.config) {
    class Builder {
        val mutableConfig = MutableOptionsBundle()
    }
}
