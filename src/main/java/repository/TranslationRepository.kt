package repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import translate.all.language.translatorapp.R
import utils.PreferenceStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Saved settings and the online translation service. The service address is the setting
 * R.string.translation_server_url, or the system property "translation.server.url" when set.
 */
class TranslationRepository(private val context: Context, val prefs: PreferenceStore) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The saved value of [key], or the default languages (English to French) when none is saved. */
    fun getString(key: String): String = prefs.sharedPrefs.getString(key, null) ?: DEFAULTS[key] ?: ""

    fun saveString(key: String, value: String) = prefs.putString(key, value)

    val serverUrl: String
        get() = System.getProperty("translation.server.url") ?: context.getString(R.string.translation_server_url)

    /** Translates off the main thread; [onResult] or [onError] runs on the main thread. */
    fun translate(text: String, from: String, to: String, onError: () -> Unit, onResult: (String) -> Unit) {
        scope.launch {
            val result = runCatching { request(text, from, to) }
            withContext(Dispatchers.Main) { result.fold({ onResult(it) }, { onError() }) }
        }
    }

    private fun request(text: String, from: String, to: String): String {
        val query = "q=" + URLEncoder.encode(text, "UTF-8") + "&sl=" + URLEncoder.encode(from, "UTF-8") + "&tl=" + URLEncoder.encode(to, "UTF-8")
        val connection = URL("$serverUrl/translate?$query").openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IllegalStateException("HTTP " + connection.responseCode)
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val DEFAULTS = mapOf(
            "input_lang_name" to "English", "input_lang_code" to "en", "input_lang_meaning" to "English",
            "translated_lang_name" to "French", "translated_lang_code" to "fr", "translated_lang_meaning" to "Français"
        )
    }
}
