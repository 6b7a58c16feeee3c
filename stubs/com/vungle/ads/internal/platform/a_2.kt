// Stand-in for the Vungle SDK's Android platform: the app-set id it is handed needs no ad here.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class a_2 {
    companion object {
        fun b(platform: a_2, info: AppSetIdInfo) {}
    }
}
