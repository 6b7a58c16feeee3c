/*
 * Supplies Room with the upsert SQL for a Translation and binds its ten fields to the placeholders
 * in column order. Nine fields are nullable and bind as NULL when their getter returns null. The
 * id binds as an integer and the other nullable fields bind as text. The favorite flag is a
 * primitive boolean, so it always binds as 1 or 0.
 */
package app.db.impl;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;
import translate.all.language.translatorapp.db.Translation;

public final class TranslationInsertAdapter extends EntityInsertAdapter {
    @Override
    public String createQuery() {
        // Positions 1 to 10 in bind follow this column list, so adding or reordering a column means
        // renumbering every binding below. INSERT OR REPLACE overwrites a row that clashes on a
        // key instead of failing.
        return "INSERT OR REPLACE INTO `translation` (`id`,`inputWord`,`translation`,`nameInput`,`codeInput`,`meaningInput`,`nameTranslated`,`codeTranslated`,`meaningTranslated`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement,
            final Object entity) {
        final Translation tmpEntity = (Translation) entity;
        // getId returns a boxed value, and passing null to bindLong would throw on unboxing, so a
        // null id goes through bindNull instead.
        if (tmpEntity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, tmpEntity.getId());
        }
        // The text columns follow the same pattern: NULL for a null getter, otherwise the string
        // as it is.
        if (tmpEntity.getInputWord() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, tmpEntity.getInputWord());
        }
        if (tmpEntity.getTranslation() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, tmpEntity.getTranslation());
        }
        if (tmpEntity.getNameInput() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, tmpEntity.getNameInput());
        }
        if (tmpEntity.getCodeInput() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, tmpEntity.getCodeInput());
        }
        if (tmpEntity.getMeaningInput() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, tmpEntity.getMeaningInput());
        }
        if (tmpEntity.getNameTranslated() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, tmpEntity.getNameTranslated());
        }
        if (tmpEntity.getCodeTranslated() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, tmpEntity.getCodeTranslated());
        }
        if (tmpEntity.getMeaningTranslated() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, tmpEntity.getMeaningTranslated());
        }
        // SQLite has no boolean type, so the flag is stored as an integer. For example, a favorite
        // translation binds position 10 to 1, and any other translation binds it to 0.
        final int _tmp = tmpEntity.isFavorite() ? 1 : 0;
        statement.bindLong(10, _tmp);
    }

    public TranslationInsertAdapter() {
        super();
    }
}
