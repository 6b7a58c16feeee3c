// Stand-in for PremiumHelper's configuration and its builder (closed SDK, not served).
package com.zipoapps.premiumhelper.configuration.appconfig

import android.os.Bundle
import config.HelperConfig
import rate.DialogStyle

/** Only the offer layouts and the parameters are read back; the other arguments are taken and not kept. */
class PremiumHelperConfiguration(
    mainActivityClass: Class<*>,
    unused2: Any?,
    unused3: Any?,
    introActivityClass: Class<*>?,
    val startLikeProLayouts: IntArray,
    unused6: Any?,
    unused7: Any?,
    val relaunchPremiumLayouts: IntArray,
    val relaunchOneTimeLayouts: IntArray,
    flag10: Boolean,
    flag11: Boolean,
    useCustomLayouts: Boolean,
    rateDialogStyle: DialogStyle?,
    extras: Bundle,
    val params: MutableMap<String, String>
) {
    /** Builder: [a] the parameters by key, [c]/[d]/[e] the start-like-pro, relaunch and one-time layouts, [f] the main activity. */
    class a_2(flags: Int) {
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
