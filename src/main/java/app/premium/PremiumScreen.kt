package app.premium

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import translate.all.language.translatorapp.ui.main.MainActivity

/** Opens the premium offer for [source]; from the main screen its result goes to MainActivity.purchaseLauncher. */
object PremiumScreen {
    @JvmStatic
    fun show(activity: FragmentActivity, source: String, theme: Int) {
        val intent = Intent(activity, RelaunchPremiumActivity::class.java).putExtra("source", source)
        if (activity is MainActivity) activity.purchaseLauncher.launch(intent) else activity.startActivity(intent)
    }
}
