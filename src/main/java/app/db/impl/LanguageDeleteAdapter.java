/*
 * Gives Room the SQL that deletes a languages row matched on both language code and origin, and
 * binds those two fields from a Language.
 */
package app.db.impl;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;
import translate.all.language.translatorapp.db.Language;

public final class LanguageDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `languages` WHERE `languageCode` = ? AND `origin` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, final Object entity) {
        final Language tmpEntity = (Language) entity;
        // A null code binds NULL, and since = never matches NULL, no row is deleted in that case.
        if (tmpEntity.getLanguageCode() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, tmpEntity.getLanguageCode());
        }
        if (tmpEntity.getOrigin() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, tmpEntity.getOrigin());
        }
    }

    public LanguageDeleteAdapter() {
        super();
    }
}
