// Stand-in for the AppLovin SDK's bundled ExoPlayer: the analytics collector, whose listener callbacks do nothing here.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.h.m_2

class a_2 {
    companion object {
        fun V(eventTime: b_2.a_2, loadData: m_2, listener: b_2) {}
        fun T(eventTime: b_2.a_2, error: Exception, listener: b_2) {}
        fun F(eventTime: b_2.a_2, error: Exception, listener: b_2) {}
        fun q(collector: a_2, player: an, listener: b_2, flags: com.applovin.exoplayer2.l.m_2) {}
    }
}

/** The analytics listener and its event time. */
class b_2 {
    class a_2
}
