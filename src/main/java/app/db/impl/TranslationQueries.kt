/*
 * Statements for the translation DAO, each written as a function that takes a SQLite connection.
 * The insert and delete calls pass their entity to adapters held by TranslationDaoImpl. The
 * queries prepare SQL, bind their placeholders, step through the rows and close the statement
 * through use. readTranslations turns each row of the translation table into a Translation by
 * column position.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import translate.all.language.translatorapp.db.Language
import translate.all.language.translatorapp.db.Translation

// The DAO's statements, each run by DBUtil.performBlocking or a tracking LiveData on a connection.

class InsertTranslationCall(private val dao: TranslationDaoImpl, private val translation: Translation) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.translationInsertAdapter.insert(connection, translation)
}

class InsertLanguageCall(private val dao: TranslationDaoImpl, private val language: Language) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.languageInsertAdapter.insert(connection, language)
}

/**
 * A block body, so invoke returns Unit whatever handle yields.
 */
class DeleteTranslationCall(private val dao: TranslationDaoImpl, private val translation: Translation) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.translationDeleteAdapter.handle(connection, translation)
    }
}

class DeleteLanguageCall(private val dao: TranslationDaoImpl, private val language: Language) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.languageDeleteAdapter.handle(connection, language)
    }
}

/** All translations, newest first. */
class HistoryTranslationsBinding : (SQLiteConnection) -> List<Translation> {
    /**
     * use closes the prepared statement even when reading a row throws.
     */
    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT * FROM `translation` ORDER BY `id` DESC").use { it.readTranslations() }
}

/** The favourite translations, newest first. */
class TranslationListQuery : (SQLiteConnection) -> List<Translation> {
    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT * FROM `translation` WHERE `isFavorite` = ? ORDER BY `id` DESC").use {
            // Placeholders are numbered from 1; binding true keeps only bookmarked rows.
            it.bindBoolean(1, true)
            it.readTranslations()
        }
}

/**
 * The constructor takes flag before code, the reverse of TranslationDao.countByFlag's parameter
 * order.
 */
class CountByFlagTranslation(private val flag: Boolean, private val code: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT COUNT(*) FROM `translation` WHERE `isFavorite` = ? AND `id` = ?").use {
            it.bindBoolean(1, flag)
            // The id is widened to Long because bindLong takes the value as 64-bit.
            it.bindLong(2, code.toLong())
            // COUNT(*) returns one row, so the 0 fallback only applies if step finds no row; for
            // example, an id that matches nothing gives a count of 0.
            if (it.step()) it.getInt(0) else 0
        }
}

/** Rows in the column order of the `translation` table. */
private fun SQLiteStatement.readTranslations(): List<Translation> {
    val rows = ArrayList<Translation>()
    while (step()) {
        // Reads column i as text, or null when the cell is NULL.
        val text = { i: Int -> if (isNull(i)) null else getText(i) }
        // Column 0 is the nullable id, columns 1 to 8 are texts and column 9 is the flag, so
        // SELECT * order must match this constructor order; for example, a row (7, 'hi', …, 1)
        // becomes Translation(7, "hi", …, true).
        rows.add(Translation(if (isNull(0)) null else getInt(0), text(1), text(2), text(3), text(4), text(5), text(6), text(7), text(8), getBoolean(9)))
    }
    return rows
}
