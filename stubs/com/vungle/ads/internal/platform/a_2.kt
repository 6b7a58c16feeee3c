// Stand-in for the Vungle SDK's Android platform: keeps the app-set id once it is read.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class a_2 {
    var appSetId: String? = null

    companion object {
        fun b(platform: a_2, info: AppSetIdInfo) {
            platform.appSetId = info.id
        }
    }
}
