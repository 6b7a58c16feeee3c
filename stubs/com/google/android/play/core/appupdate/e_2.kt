// Stand-in for Play Core app-update's registry of install-state listeners.
package com.google.android.play.core.appupdate

class e_2 {
    val listeners = HashSet<Any>()
}
