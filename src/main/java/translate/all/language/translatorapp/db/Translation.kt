/*
 * Nullable fields describing one translation and both of its languages, with an optional id and a
 * favorite flag.
 */
package translate.all.language.translatorapp.db

import androidx.annotation.Keep

@Keep
data class Translation(
    var id: Int? = null,
    val inputWord: String?,
    val translation: String?,
    val nameInput: String?,
    val codeInput: String?,
    val meaningInput: String?,
    val nameTranslated: String?,
    val codeTranslated: String?,
    val meaningTranslated: String?,
    var isFavorite: Boolean = false
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isSelected: Boolean = false
}
