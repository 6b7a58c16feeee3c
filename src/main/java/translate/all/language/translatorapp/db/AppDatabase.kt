package translate.all.language.translatorapp.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.impl.TranslationDao
import com.zipoapps.premiumhelper.util.q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The translation database (history, bookmarks and languages); Room's AppDatabase_Impl implements it. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun translationDao(): TranslationDao

    companion object {
        @JvmStatic
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "translation_database").build()

        /** The container's database (registered by startup.AppDeclaration). */
        @JvmStatic
        fun get(): AppDatabase = q_2.d!!.koin.get(AppDatabase::class.java)

        /** Saves a translation off the main thread, so the history lists it. */
        @JvmStatic
        fun save(translation: Translation) = CoroutineScope(Dispatchers.IO).launch { get().translationDao().insertTranslation(translation) }
    }
}
