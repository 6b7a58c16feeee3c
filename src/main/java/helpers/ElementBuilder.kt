package helpers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import utils.PreferenceStore

/**
 * Keeps the saved theme choice ("dl_theme": 0 light, 1 dark, 2 system; none saved = light) applied to the app:
 * from attachBaseContext on, and again after each configuration change.
 */
class ElementBuilder(context: Context) {
    init {
        applyTo(context)
    }

    fun applyTo(context: Context) {
        AppCompatDelegate.setDefaultNightMode(nightMode(PreferenceStore.get(context).sharedPrefs.getInt("dl_theme", -1)))
    }

    companion object {
        @JvmStatic
        fun nightMode(choice: Int): Int = when (choice) {
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }
}
