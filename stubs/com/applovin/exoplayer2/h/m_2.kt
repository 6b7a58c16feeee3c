// Stand-in for the AppLovin SDK's bundled ExoPlayer: media load data.
package com.applovin.exoplayer2.h

class m_2
