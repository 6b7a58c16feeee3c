// Stand-in for the AppLovin SDK's bundled ExoPlayer: a DRM session listener and its event dispatcher; its events reach no listener here.
package com.applovin.exoplayer2.d

class g_2<T> {
    class a_2<T> {
        companion object {
            fun b(dispatcher: a_2<*>, listener: g_2<*>) {}
        }
    }
}
