package translate.all.language.translatorapp.ui.main

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.fragments.MainFragmentViewModel
import app.tasks2.ElementBuilder
import callbacks.AppCallbacks
import listeners.CallbackDispatcher
import menu.MainMenuPresenter
import screens.HomeScreen
import translate.all.language.translatorapp.R

/**
 * The launcher: the home bar (HomeScreen), the main fragment, the menu (hidden until the home bar's
 * menu button) and the exit panel that back opens.
 */
class MainActivity : AppCompatActivity() {
    val exitPanel = ElementBuilder()

    /** Starts the premium screen; its result goes to CallbackDispatcher kind 4. */
    val purchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 4)::onActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.homeContainer, HomeScreen())
                .add(R.id.mainContainer, MainFragmentViewModel())
                .add(R.id.menuContainer, MainMenuPresenter())
                .commitNow()
        }
        AppCallbacks.onClose = { showMenu(false) }
        AppCallbacks.onHome = { showMenu(false) }
    }

    fun showMenu(show: Boolean) {
        findViewById<View>(R.id.menuContainer).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Back closes the menu or the screen shown in place of the main fragment, else opens the exit panel, or closes it when it is open. */
    override fun onBackPressed() {
        when {
            findViewById<View>(R.id.menuContainer).visibility == View.VISIBLE -> showMenu(false)
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            exitPanel.isShowing -> findViewById<View>(R.id.exitOverlay).performClick()
            else -> exitPanel.show(this)
        }
    }
}
