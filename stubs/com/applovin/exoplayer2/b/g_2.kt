// Stand-in for the AppLovin SDK's bundled ExoPlayer: the audio renderer's event dispatcher; its events reach no listener here.
package com.applovin.exoplayer2.b

class g_2 {
    class a_2<T> {
        companion object {
            fun f(dispatcher: a_2<*>, error: Exception) {}
        }
    }
}
