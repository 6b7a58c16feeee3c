/*
 * Supplies Room with the upsert SQL for a Language and binds the entity's five text fields to its
 * placeholders. Each field binds as text, or as NULL when its getter returns null, so a missing
 * value is stored as NULL. Under INSERT OR REPLACE, a row that clashes on a unique or primary key
 * is removed before the new one goes in.
 */
package app.db.impl;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;
import translate.all.language.translatorapp.db.Language;

public final class LanguageInsertAdapter extends EntityInsertAdapter {
    @Override
    public String createQuery() {
        // Positions 1 to 5 in bind must stay in this column order. languageCode and origin are also
        // the two values the delete adapter matches on.
        return "INSERT OR REPLACE INTO `languages` (`languageCode`,`languageName`,`languageMean`,`countryCode`,`origin`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, final Object entity) {
        // The cast throws ClassCastException if anything other than a Language is passed in.
        final Language tmpEntity = (Language) entity;
        if (tmpEntity.getLanguageCode() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, tmpEntity.getLanguageCode());
        }
        if (tmpEntity.getLanguageName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, tmpEntity.getLanguageName());
        }
        if (tmpEntity.getLanguageMean() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, tmpEntity.getLanguageMean());
        }
        if (tmpEntity.getCountryCode() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, tmpEntity.getCountryCode());
        }
        if (tmpEntity.getOrigin() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, tmpEntity.getOrigin());
        }
    }

    public LanguageInsertAdapter() {
        super();
    }
}
