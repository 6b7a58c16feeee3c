package app.db.impl;

import L0.u_2;
import L0.w_2;

import java.util.List;

import queries.LanguagesByNameCall;
import translate.all.language.translatorapp.db.AppDatabase_Impl;
import translate.all.language.translatorapp.db.Language;
import translate.all.language.translatorapp.db.Translation;

public final class TranslationDaoImpl implements TranslationDao {
    public final AppDatabase_Impl database;

    /**
     * One adapter of each kind is built per DAO and reused by every call.
     */
    public final TranslationInsertAdapter translationInsertAdapter = new TranslationInsertAdapter();

    public final LanguageInsertAdapter languageInsertAdapter = new LanguageInsertAdapter();

    public final TranslationDeleteAdapter translationDeleteAdapter = new TranslationDeleteAdapter();

    public final LanguageDeleteAdapter languageDeleteAdapter = new LanguageDeleteAdapter();

    public TranslationDaoImpl(final AppDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public void insertTranslation(final Translation translation) {
        com.google.android.play.core.appupdate.d_2.C(database, false, true, new InsertTranslationCall(this, translation));
    }

    @Override
    public void insertLanguage(final Language language) {
        com.google.android.play.core.appupdate.d_2.C(database, false, true, new InsertLanguageCall(this, language));
    }

    @Override
    public void deleteTranslation(final Translation translation) {
        com.google.android.play.core.appupdate.d_2.C(database, false, true, new DeleteTranslationCall(this, translation));
    }

    @Override
    public void deleteLanguage(final Language language) {
        com.google.android.play.core.appupdate.d_2.C(database, false, true, new DeleteLanguageCall(this, language));
    }

    // LiveData that re-runs its query whenever the translation table changes
    @Override
    public w_2 getAllTranslations() {
        final L0.h_2 tracker = database.i();
        // This array goes both to the tracker and to w_2. It must name every table the query
        // reads, or changes there won't trigger a re-run.
        final String[] tableNames = {"translation"};
        final HistoryTranslationsBinding _statement = new HistoryTranslationsBinding();
        tracker.b.g(tableNames);
        final B1.i_2 container = tracker.g;
        return new w_2<>((u_2) container.b, container, tableNames, _statement);
    }

    // LiveData that re-runs its query whenever the translation table changes
    @Override
    public w_2 getTranslationList() {
        final L0.h_2 tracker = database.i();
        final String[] tableNames = {"translation"};
        final TranslationListQuery _statement = new TranslationListQuery();
        tracker.b.g(tableNames);
        final B1.i_2 container = tracker.g;
        return new w_2<>((u_2) container.b, container, tableNames, _statement);
    }

    @Override
    public int countByFlag(final int code, final boolean flag) {
        // The constructor takes flag before code, the reverse of this method's parameter order.
        final CountByFlagTranslation _statement = new CountByFlagTranslation(flag, code);
        // The cast assumes the call returns an Integer, and a null result would throw on unboxing.
        return (Integer) com.google.android.play.core.appupdate.d_2.C(database, false, true, _statement);
    }

    @Override
    public List<Language> getLanguagesByName(final String name) {
        final LanguagesByNameCall _statement = new LanguagesByNameCall(name, 1);
        // The two boolean arguments are the reverse of those the write methods pass.
        return (List) com.google.android.play.core.appupdate.d_2.C(database, true, false, _statement);
    }
}
