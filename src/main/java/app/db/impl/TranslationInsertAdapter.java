package app.db.impl;

import A5.E_2;

import T0.c_2;
import translate.all.language.translatorapp.db.Translation;

public final class TranslationInsertAdapter extends E_2 {
    @Override
    public String Q() {
        // Positions 1 to 10 in P follow this column list, so adding or reordering a column means
        // renumbering every binding below. INSERT OR REPLACE overwrites a row that clashes on a
        // key instead of failing.
        return "INSERT OR REPLACE INTO `translation` (`id`,`inputWord`,`translation`,`nameInput`,`codeInput`,`meaningInput`,`nameTranslated`,`codeTranslated`,`meaningTranslated`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void P(c_2 statement,
            final Object entity) {
        final Translation tmpEntity = (Translation) entity;
        // Each position gets exactly one binding call, whichever branch runs.
        if (tmpEntity.getId() == null) {
            statement.f(1);
        } else {
            statement.b(1, tmpEntity.getId());
        }
        if (tmpEntity.getInputWord() == null) {
            statement.f(2);
        } else {
            statement.h(2, tmpEntity.getInputWord());
        }
        if (tmpEntity.getTranslation() == null) {
            statement.f(3);
        } else {
            statement.h(3, tmpEntity.getTranslation());
        }
        if (tmpEntity.getNameInput() == null) {
            statement.f(4);
        } else {
            statement.h(4, tmpEntity.getNameInput());
        }
        if (tmpEntity.getCodeInput() == null) {
            statement.f(5);
        } else {
            statement.h(5, tmpEntity.getCodeInput());
        }
        if (tmpEntity.getMeaningInput() == null) {
            statement.f(6);
        } else {
            statement.h(6, tmpEntity.getMeaningInput());
        }
        if (tmpEntity.getNameTranslated() == null) {
            statement.f(7);
        } else {
            statement.h(7, tmpEntity.getNameTranslated());
        }
        if (tmpEntity.getCodeTranslated() == null) {
            statement.f(8);
        } else {
            statement.h(8, tmpEntity.getCodeTranslated());
        }
        if (tmpEntity.getMeaningTranslated() == null) {
            statement.f(9);
        } else {
            statement.h(9, tmpEntity.getMeaningTranslated());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        final int _tmp = tmpEntity.isFavorite() ? 1 : 0;
        statement.b(10, _tmp);
    }

    public TranslationInsertAdapter() {
        super(0);
    }
}
