/*
 * Serializable record of a language's code, name, meaning and country code, plus a mutable origin.
 */
package translate.all.language.translatorapp.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Language(
    val languageCode: String,
    val languageName: String,
    val languageMean: String,
    val countryCode: String,
    var origin: String = ""
) : Serializable
