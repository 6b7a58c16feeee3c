// Stand-in for the AppLovin SDK's bundled ExoPlayer: a flag set and the listener-set events.
package com.applovin.exoplayer2.l

class m_2

class p_2 {
    fun interface a_2 {
        fun invoke(listener: Any?)
    }

    fun interface b_2 {
        fun invoke(listener: Any?, flags: m_2)
    }
}
