// Stand-in for CameraX view's SurfaceView implementation: its surface-request callback and its not-in-use listener.
package preview

import android.util.Size
import android.view.SurfaceView
import cameracore.PreviewSurfaceRequest

class SurfaceViewPreview(val surfaceView: SurfaceView) {
    var surfaceNotInUseListener: OnSurfaceNotInUseListener? = null
    val surfaceRequestCallback = SurfaceRequestCallback(this)

    fun interface OnSurfaceNotInUseListener {
        fun onSurfaceNotInUse()
    }

    class SurfaceRequestCallback(val outer: SurfaceViewPreview) {
        var mSurfaceRequest: PreviewSurfaceRequest? = null
        var mTargetSize: Size? = null
        var mIsSurfaceViewReady = false

        fun cancelPreviousRequest() {
            mSurfaceRequest = null
        }

        /** Completes the request when the surface view is ready at the requested size. */
        fun tryToComplete(): Boolean {
            val request = mSurfaceRequest ?: return false
            if (!mIsSurfaceViewReady || request.resolution != mTargetSize) return false
            mSurfaceRequest = null
            return true
        }
    }
}
