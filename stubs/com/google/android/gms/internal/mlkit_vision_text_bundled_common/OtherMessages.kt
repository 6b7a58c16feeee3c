// Stand-in for the other generated ML Kit text messages the OCR protos refer to: empty messages and their builders.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common

class zbbe
class zbbk
class zbgo
class zbafq
class zbja
class zbdy
class zbmk
class zbix
class zbjg
class zbcw

/** Builds an empty [zbix]. */
class zbiu {
    fun zbk(): Any = zbix()
}

/** Builds an empty [zbbe]. */
class zbbb {
    fun zbk(): Any = zbbe()
}
