package app.db.impl;

import A5.E_2;

import T0.c_2;
import translate.all.language.translatorapp.db.Language;

public final class LanguageInsertAdapter extends E_2 {
    @Override
    public String Q() {
        // Positions 1 to 5 in P must stay in this column order. languageCode and origin are also
        // the two values the delete adapter matches on.
        return "INSERT OR REPLACE INTO `languages` (`languageCode`,`languageName`,`languageMean`,`countryCode`,`origin`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void P(c_2 statement, final Object entity) {
        final Language tmpEntity = (Language) entity;
        if (tmpEntity.getLanguageCode() == null) {
            statement.f(1);
        } else {
            statement.h(1, tmpEntity.getLanguageCode());
        }
        if (tmpEntity.getLanguageName() == null) {
            statement.f(2);
        } else {
            statement.h(2, tmpEntity.getLanguageName());
        }
        if (tmpEntity.getLanguageMean() == null) {
            statement.f(3);
        } else {
            statement.h(3, tmpEntity.getLanguageMean());
        }
        if (tmpEntity.getCountryCode() == null) {
            statement.f(4);
        } else {
            statement.h(4, tmpEntity.getCountryCode());
        }
        // origin is bound last here, at position 5, but at position 2 in the delete.
        if (tmpEntity.getOrigin() == null) {
            statement.f(5);
        } else {
            statement.h(5, tmpEntity.getOrigin());
        }
    }

    public LanguageInsertAdapter() {
        super(0);
    }
}
