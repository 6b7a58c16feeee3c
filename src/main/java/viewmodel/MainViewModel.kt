package viewmodel

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import repository.TranslationRepository

/** The screens' shared view model: the repository and the saved languages. */
class MainViewModel(val repository: TranslationRepository) : ViewModel() {

    fun saveString(key: String, value: String) = repository.saveString(key, value)

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
