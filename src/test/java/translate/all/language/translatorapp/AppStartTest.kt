/*
 * Checks that creating the Application starts the dependency container held in `q_2.d` and sets up
 * the premium configuration. It also checks that InputActivity gets its view model and repository
 * from that container. Finally it checks that calling `onCreate` again throws
 * AlreadyStartedException and leaves the first container in place.
 */
package translate.all.language.translatorapp

import android.content.Intent
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.util.q_2
import errors.AlreadyStartedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qualifiers.Qualifier
import repository.TranslationRepository
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import utils.PreferenceStore
import viewmodel.MainViewModel

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsTheContainerAndThePremiumConfiguration() {
        val app = RuntimeEnvironment.getApplication() as AllTranslationApp
        val koin = q_2.d!!.koin
        // The registry keys are cast to Qualifier and reduced to their types. `containsAll` allows
        // other bindings as well.
        val bound = (koin.registry.bindings as Map<*, *>).keys.map { (it as Qualifier).type }
        assertTrue(bound.containsAll(listOf(MainViewModel::class.java, TranslationRepository::class.java, PreferenceStore::class.java)))
        // The default scope must exist under "-DefaultScope-" (`!!`) and must point back to the
        // same container.
        assertSame(koin, koin.d.scopes["-DefaultScope-"]!!.koin)

        assertEquals(app.getString(R.string.main_sku), e_2.a().configuration.params["main_sku"])
        // The override is compared as the string "0", not as a number.
        assertEquals("0", d_2.a().overrides.values["long_capping"])

        // The input screen, started as the app starts it, gets its view model from the container.
        val intent = Intent(app, InputActivity::class.java).putExtra("input_type", "write_input")
        val activity = Robolectric.buildActivity(InputActivity::class.java, intent).setup().get()
        assertSame(koin.get(TranslationRepository::class.java), activity.mainViewModel.repository)
        // Asking the container again returns the instance the activity already holds, not a new
        // view model.
        assertSame(activity.mainViewModel, org.koin.androidx.viewmodel.ext.android.getViewModel(activity, MainViewModel::class.java))

        // A second start leaves the first container in place.
        val first = q_2.d
        // runCatching keeps the exception as a value, so the test can go on to check the
        // container.
        assertTrue(runCatching { app.onCreate() }.exceptionOrNull() is AlreadyStartedException)
        assertSame(first, q_2.d)
    }
}
