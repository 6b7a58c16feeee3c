package queries

import androidx.sqlite.SQLiteConnection
import translate.all.language.translatorapp.db.Language

/** The languages named [name], bound at parameter [argIndex]. */
class LanguagesByNameCall(private val name: String, private val argIndex: Int) : (SQLiteConnection) -> List<Language> {
    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT * FROM `languages` WHERE `languageName` = ?").use {
            it.bindText(argIndex, name)
            val rows = ArrayList<Language>()
            while (it.step()) rows.add(Language(it.getText(0), it.getText(1), it.getText(2), it.getText(3), it.getText(4)))
            rows
        }
}
