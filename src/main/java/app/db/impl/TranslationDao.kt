package app.db.impl

import androidx.lifecycle.LiveData
import translate.all.language.translatorapp.db.Language
import translate.all.language.translatorapp.db.Translation

/** The translation database's DAO (tables `translation` and `languages`); Room's TranslationDaoImpl implements it. */
interface TranslationDao {
    fun insertTranslation(translation: Translation)
    fun insertLanguage(language: Language)
    fun deleteTranslation(translation: Translation)
    fun deleteLanguage(language: Language)

    /** Every saved translation, newest first (the history). */
    fun getAllTranslations(): LiveData<List<Translation>>

    /** The favourite translations, newest first (the bookmarks). */
    fun getTranslationList(): LiveData<List<Translation>>

    /** How many translations have id [code] and favourite flag [flag] (1 or 0). */
    fun countByFlag(code: Int, flag: Boolean): Int

    fun getLanguagesByName(name: String): List<Language>
}
