/*
 * Gives Room the SQL that deletes one translation row by id, and binds the entity's id to it.
 */
package app.db.impl;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;
import translate.all.language.translatorapp.db.Translation;

public final class TranslationDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `translation` WHERE `id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, final Object entity) {
        final Translation tmpEntity = (Translation) entity;
        // A null id binds NULL, which matches no row under =, so the delete affects nothing.
        if (tmpEntity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, tmpEntity.getId());
        }
    }

    public TranslationDeleteAdapter() {
        super();
    }
}
