package menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AbstractMenuBinding
import listeners.CallbackDispatcher
import translate.all.language.translatorapp.R

/**
 * The main menu, bound by MainMenuBinding. Bookmarks open the history screen through [historyLauncher];
 * a chosen item comes back to CallbackDispatcher's default branch, which opens it on the input screen.
 */
class MainMenuPresenter : Fragment() {
    lateinit var binding: AbstractMenuBinding
    val historyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 1)::onActivityResult
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_menu, container, false)
        binding.setPresenter(this)
        return binding.root
    }
}
