package tasks

import translate.all.language.translatorapp.ui.main.MainActivity

/** Posted to the UI thread after the premium screen reports a purchase: a purchase rebuilds the main screen. */
class PurchaseResultRunnable(val activity: MainActivity, val purchased: Boolean) : Runnable {
    override fun run() {
        if (purchased) activity.recreate()
    }
}
