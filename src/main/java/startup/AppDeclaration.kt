package startup

import android.app.Application
import di.DiApplication
import modules.ModuleDefinitions
import repository.TranslationRepository
import translate.all.language.translatorapp.db.AppDatabase
import utils.PreferenceStore
import viewmodel.MainViewModel

/** The app's container declaration ([kind] 0): its module with the preferences, the database, the repository and MainViewModel. */
class AppDeclaration(private val app: Application, private val kind: Int) {

    operator fun invoke(application: DiApplication) {
        application.modules(listOf(appModule()))
    }

    private fun appModule() = ModuleDefinitions().apply {
        single { PreferenceStore.get(app) }
        single { AppDatabase.build(app) }
        single { TranslationRepository(app, it.get()) }
        factory { MainViewModel(it.get()) }
    }
}
