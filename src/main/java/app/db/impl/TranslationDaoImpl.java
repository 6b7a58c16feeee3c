/*
 * Implements the translation DAO over a Room database, with one adapter per entity operation held
 * as fields. Each write runs as a blocking call built from a small call object that is given this
 * DAO and the entity. The two list reads return LiveData tied to the translation table through the
 * database's invalidation tracker. The count and the language lookup run once and block the
 * caller.
 */
package app.db.impl;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

import java.util.List;

import queries.LanguagesByNameCall;
import translate.all.language.translatorapp.db.AppDatabase_Impl;
import translate.all.language.translatorapp.db.Language;
import translate.all.language.translatorapp.db.Translation;

public final class TranslationDaoImpl implements TranslationDao {
    /**
     * Passed to every blocking call and the source of the invalidation tracker used by the
     * LiveData reads.
     */
    public final AppDatabase_Impl database;

    /**
     * Each adapter is created once, together with the DAO instance.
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
        // Runs writable and inside a transaction, blocking the calling thread until the insert
        // finishes.
        DBUtil.performBlocking(database, false, true, new InsertTranslationCall(this, translation));
    }

    @Override
    public void insertLanguage(final Language language) {
        DBUtil.performBlocking(database, false, true, new InsertLanguageCall(this, language));
    }

    @Override
    public void deleteTranslation(final Translation translation) {
        DBUtil.performBlocking(database, false, true, new DeleteTranslationCall(this, translation));
    }

    @Override
    public void deleteLanguage(final Language language) {
        DBUtil.performBlocking(database, false, true, new DeleteLanguageCall(this, language));
    }

    // LiveData that re-runs its query whenever the translation table changes
    @Override
    public LiveData getAllTranslations() {
        final androidx.room.InvalidationTracker tracker = database.getInvalidationTracker();
        // This array goes both to the tracker and to its LiveData. It must name every table the query
        // reads, or changes there won't trigger a re-run.
        final String[] tableNames = {"translation"};
        final HistoryTranslationsBinding _statement = new HistoryTranslationsBinding();
        // The false flag asks for LiveData that does not wrap its query in a transaction. The
        // query object runs again whenever the named table is invalidated while the LiveData is
        // observed.
        return tracker.createLiveData(tableNames, false, _statement);
    }

    // LiveData that re-runs its query whenever the translation table changes
    @Override
    public LiveData getTranslationList() {
        final androidx.room.InvalidationTracker tracker = database.getInvalidationTracker();
        final String[] tableNames = {"translation"};
        final TranslationListQuery _statement = new TranslationListQuery();
        return tracker.createLiveData(tableNames, false, _statement);
    }

    @Override
    public int countByFlag(final int code, final boolean flag) {
        // The arguments go flag first and then code, the reverse of this method's parameter order.
        final CountByFlagTranslation _statement = new CountByFlagTranslation(flag, code);
        // The call returns an Integer; a null result would throw on unboxing.
        return DBUtil.performBlocking(database, false, true, _statement);
    }

    @Override
    public List<Language> getLanguagesByName(final String name) {
        final LanguagesByNameCall _statement = new LanguagesByNameCall(name, 1);
        // Runs read-only and without a transaction. The raw List cast hands the result back
        // unchecked as List<Language>.
        return (List) DBUtil.performBlocking(database, true, false, _statement);
    }
}
