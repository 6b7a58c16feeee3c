/*
 * Wraps the default SharedPreferences of a context and writes each value in its own edit,
 * committed with apply. Instances come only from get, which uses the application context when
 * there is one and otherwise the context passed in.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's one preferences helper: the default preferences. */
class PreferenceStore private constructor(context: Context) {
    val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun putBoolean(key: String, value: Boolean) = sharedPrefs.edit().putBoolean(key, value).apply()
    fun putInt(key: String, value: Int) = sharedPrefs.edit().putInt(key, value).apply()
    fun putString(key: String, value: String?) = sharedPrefs.edit().putString(key, value).apply()

    companion object {
        @JvmStatic
        fun get(context: Context): PreferenceStore = PreferenceStore(context.applicationContext ?: context)
    }
}
