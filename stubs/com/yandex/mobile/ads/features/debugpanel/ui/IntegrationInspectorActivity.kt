// Stand-in for Yandex Mobile Ads' integration inspector screen: a click on it needs no inspector here.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

open class IntegrationInspectorActivity : Activity() {
    companion object {
        fun d(activity: IntegrationInspectorActivity, view: View) {}
    }
}
