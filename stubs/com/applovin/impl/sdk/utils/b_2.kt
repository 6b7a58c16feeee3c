// Stand-in for the AppLovin SDK's mediation debugger: the activity-created callback it registers.
package com.applovin.impl.sdk.utils

import android.app.Activity

class b_2 {
    fun interface a_2 {
        fun onActivityCreated(activity: Activity)
    }
}
