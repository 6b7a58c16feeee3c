// Stand-in for CameraX's preview view: a plain frame that keeps the preview attached to it.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cameracore.PreviewUseCase

class PreviewView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var preview: PreviewUseCase? = null
        private set

    val surfaceProvider = PreviewUseCase.SurfaceProvider { preview = it }
}
