// Stand-in for the AppLovin SDK's mediation debugger: the ad-unit detail screen.
package com.applovin.mediation

import android.app.Activity

open class MaxDebuggerAdUnitDetailActivity : Activity()
