// Stand-in for a CameraX capture session's deferrable surfaces, each closed by b().
package session

import android.view.Surface

class SurfaceSession(val surfaces: List<SessionSurface>) {
    class SessionSurface(private val surface: Surface) {
        var isClosed = false

        fun b() {
            if (!isClosed) {
                isClosed = true
                surface.release()
            }
        }
    }
}
