package app.db.impl;

import A5.E_2;

import T0.c_2;
import translate.all.language.translatorapp.db.Translation;

public final class TranslationDeleteAdapter extends E_2 {
    @Override
    public String Q() {
        // Only the id is bound, so other fields of the passed Translation have no effect on which
        // row is removed.
        return "DELETE FROM `translation` WHERE `id` = ?";
    }

    @Override
    public void P(c_2 statement, final Object entity) {
        final Translation tmpEntity = (Translation) entity;
        if (tmpEntity.getId() == null) {
            statement.f(1);
        } else {
            statement.b(1, tmpEntity.getId());
        }
    }

    public TranslationDeleteAdapter() {
        super(0);
    }
}
