// Stand-in for Yandex's bundled ExoPlayer download manager: requirement changes need no downloads here.
package com.monetization.ads.exo.offline

import com.yandex.mobile.ads.impl.sg1

class c_2 {
    companion object {
        fun b(manager: c_2, watcher: sg1, notMetRequirements: Int) {}
    }
}
