// Stand-in for Material's dropdown end-icon delegate (its members are private in the real library): the field, the popup flag, and the icon state (no icon drawn here).
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

class l_2(@JvmField val e: AutoCompleteTextView) {
    /** Whether the dropdown popup must be redrawn. */
    @JvmField var j = false

    fun t(checked: Boolean) {}
}
