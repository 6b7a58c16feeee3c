package app.db.impl;

import A5.E_2;

import T0.c_2;
import translate.all.language.translatorapp.db.Language;

public final class LanguageDeleteAdapter extends E_2 {
    @Override
    public String Q() {
        // Both values must match. In SQL `= NULL` is never true, so a Language with a null code or
        // origin deletes nothing.
        return "DELETE FROM `languages` WHERE `languageCode` = ? AND `origin` = ?";
    }

    @Override
    public void P(c_2 statement, final Object entity) {
        final Language tmpEntity = (Language) entity;
        if (tmpEntity.getLanguageCode() == null) {
            statement.f(1);
        } else {
            statement.h(1, tmpEntity.getLanguageCode());
        }
        if (tmpEntity.getOrigin() == null) {
            statement.f(2);
        } else {
            statement.h(2, tmpEntity.getOrigin());
        }
    }

    public LanguageDeleteAdapter() {
        super(0);
    }
}
