/*
 * Implements the translation database with two tables. It creates them on first open and drops
 * them when Room rebuilds the schema. The invalidation tracker watches the same two table names.
 * The DAO is built once per database instance, on first use, and every caller of translationDao
 * shares it. The schema is version 1, and validation accepts whatever schema is found.
 */
package translate.all.language.translatorapp.db

import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.db.impl.TranslationDao
import app.db.impl.TranslationDaoImpl

class AppDatabase_Impl : AppDatabase() {
    private val _translationDao: Lazy<TranslationDao> = lazy { TranslationDaoImpl(this) }

    /**
     * One hash is passed as both identity hashes. createAllTables also writes it into Room's
     * master table, so a later open finds a stored value that matches.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `inputWord` TEXT, `translation` TEXT, `nameInput` TEXT, `codeInput` TEXT, `meaningInput` TEXT, `nameTranslated` TEXT, `codeTranslated` TEXT, `meaningTranslated` TEXT, `isFavorite` INTEGER NOT NULL)")
            // Language rows are keyed by code and origin together, so one code can appear once per
            // origin.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`languageCode` TEXT NOT NULL, `languageName` TEXT NOT NULL, `languageMean` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `origin` TEXT NOT NULL, PRIMARY KEY(`languageCode`, `origin`))")
            connection.execSQL(RoomMasterTable.CREATE_QUERY)
            connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `translation`")
            connection.execSQL("DROP TABLE IF EXISTS `languages`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

        override fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

        override fun onPostMigrate(connection: SQLiteConnection) {}

        // Accepts any existing schema without checking its tables or columns.
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    /**
     * These names must match the created tables, or observers of DAO queries, such as the history
     * lists, are not told of changes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "translation", "languages")

    override fun clearAllTables() = performClear(false, "translation", "languages")

    override fun translationDao(): TranslationDao = _translationDao.value

    private companion object {
        const val IDENTITY_HASH = "5d3c1a4f0e2b7c9a8d6e4f1b2a3c5d7e"
    }
}
