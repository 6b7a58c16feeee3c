// Stand-in for the AppLovin SDK's mediation debugger: the ad-unit list screen; opening a unit's detail needs no debugger here.
package com.applovin.impl.mediation.debugger.ui.a

import com.applovin.impl.mediation.debugger.b.a.a_2
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity

class d_2 {
    companion object {
        fun c(adUnit: a_2, sdk: o_2, activity: MaxDebuggerAdUnitDetailActivity) {}
    }
}
