package viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import repository.TranslationRepository

/** The screens' shared view model: the repository and the saved languages. */
class MainViewModel(val repository: TranslationRepository) : ViewModel() {

    fun saveString(key: String, value: String) = repository.saveString(key, value)

    /** Saves the languages a picker returned: the "input_lang_*" / "translated_lang_*" extras present in [data]. */
    fun saveLanguages(data: Intent) {
        for (side in arrayOf("input", "translated")) for (part in PARTS) {
            data.getStringExtra("${side}_lang_$part")?.let { saveString("${side}_lang_$part", it) }
        }
    }

    /** Exchanges the saved source and target languages (name, code and meaning). */
    fun swapLanguages() {
        for (part in PARTS) {
            val input = repository.getString("input_lang_$part")
            saveString("input_lang_$part", repository.getString("translated_lang_$part"))
            saveString("translated_lang_$part", input)
        }
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        val PARTS = arrayOf("name", "code", "meaning")
    }
}
