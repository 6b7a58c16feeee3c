package base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens (input, full-screen text, conversation). */
open class UiHost : AppCompatActivity()
