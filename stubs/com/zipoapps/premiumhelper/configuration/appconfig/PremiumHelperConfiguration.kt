// Stand-in for PremiumHelper's configuration and its builder (closed SDK, not served).
package com.zipoapps.premiumhelper.configuration.appconfig

import android.os.Bundle
import config.HelperConfig
import rate.DialogStyle

class PremiumHelperConfiguration(
    val mainActivityClass: Class<*>,
    val unused2: Any?,
    val unused3: Any?,
    val introActivityClass: Class<*>?,
    val startLikeProLayouts: IntArray,
    val unused6: Any?,
    val unused7: Any?,
    val relaunchPremiumLayouts: IntArray,
    val relaunchOneTimeLayouts: IntArray,
    val flag10: Boolean,
    val flag11: Boolean,
    val useCustomLayouts: Boolean,
    val rateDialogStyle: DialogStyle?,
    val extras: Bundle,
    val params: MutableMap<String, String>
) {
    /** Builder: [a] the parameters by key, [c]/[d]/[e] the start-like-pro, relaunch and one-time layouts, [f] the main activity. */
    class a_2(val flags: Int) {
        val a: MutableMap<String, String> = HashMap()
        var b: Class<*>? = null
        var c = IntArray(0)
        var d = IntArray(0)
        var e = IntArray(0)
        var f: Class<*>? = null
        var g = false
        var h: DialogStyle? = null
        val i = Bundle()

        fun a(param: HelperConfig.Param, value: String) = apply { a[param.key] = value }
        fun a(param: HelperConfig.Param, value: Boolean) = apply { a[param.key] = value.toString() }
        fun a(param: HelperConfig.Param, value: Long) = apply { a[param.key] = value.toString() }
        fun a(param: HelperConfig.Param, value: HelperConfig.IntervalType) = apply { a[param.key] = value.name }
    }
}
