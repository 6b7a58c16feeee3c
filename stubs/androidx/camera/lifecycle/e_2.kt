// Stand-in for CameraX's lifecycle camera provider: binds use cases to one camera of the device.
package androidx.camera.lifecycle

import androidx.camera.core.impl.CameraInternal
import androidx.lifecycle.LifecycleOwner
import camera.CameraInitializer
import cameracore.LensSelector
import cameracore.UseCase

class e_2(@JvmField val d: CameraInitializer) {
    /** Unbinds every use case from every camera. */
    fun b() {
        for (camera in d.a.a()) camera.useCases.clear()
    }

    /** Binds the use cases to the camera [selector] picks (IllegalArgumentException when none fits). */
    fun a(owner: LifecycleOwner, selector: LensSelector, vararg useCases: UseCase?): CameraInternal {
        val camera = selector.select(d.a.a())
        camera.useCases.addAll(useCases.filterNotNull())
        return camera
    }
}
