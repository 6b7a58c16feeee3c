// Stand-in for the AppLovin SDK's bundled ExoPlayer: the player.
package com.applovin.exoplayer2

class an
