package utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import screens.SettingsScreen
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import translate.all.language.translatorapp.ui.full.FullScreenActivity
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import translate.all.language.translatorapp.ui.languages.LanguagesActivity
import translate.all.language.translatorapp.ui.main.MainActivity

/**
 * The app's one activity helper.
 * Intents: InputActivity gets extra "input_type"; LanguagesActivity gets extra "type" with the picker key
 * ("input_language" or "translation_language").
 */
object ActivityResolver {
    /** Shortest time between two accepted clicks (ms, SystemClock.elapsedRealtime). */
    const val CLICK_INTERVAL = 500L
    /** Time of the last accepted click; null before the first. */
    @JvmStatic var lastClick: Long? = null

    /** Click debounce shared by every screen: false within [CLICK_INTERVAL] of the last accepted click. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last != null && now - last < CLICK_INTERVAL) return false
        lastClick = now
        return true
    }

    @JvmStatic fun getMainActivity(host: Fragment): MainActivity? = host.activity as? MainActivity
    @JvmStatic fun getMainActivity(host: SettingsScreen): Activity? = host.activity

    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    /** Intent for the input screen; [type] is "write_input", "voice_input", "clip_input" or "data_present". */
    @JvmStatic
    fun createIntent(context: Context, type: String): Intent =
        Intent(context, InputActivity::class.java).putExtra("input_type", type)

    /** Intent for the language picker; [key] is "input_language" or "translation_language". */
    @JvmStatic
    fun languagesIntent(context: Context, key: String): Intent =
        Intent(context, LanguagesActivity::class.java).putExtra("type", key)

    @JvmStatic fun show(view: View) { view.visibility = View.VISIBLE }
    @JvmStatic fun hide(view: View) { view.visibility = View.GONE }
    @JvmStatic fun makeInvisible(view: View) { view.visibility = View.INVISIBLE }

    /** Whether the speaker button shows for a language code: a code is given. */
    @JvmStatic
    fun isSpeechSupported(code: String?): Boolean = !code.isNullOrEmpty()

    /** Whether the main screen's current picker side is the translation side. */
    @JvmStatic
    fun isTargetLanguage(current: String?): Boolean = current == "translation_language"

    @JvmStatic
    fun copyText(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
        showToast(context, context.getString(R.string.Text_copied))
    }

    /** Shows a conversation word large on the full-screen text screen. */
    @JvmStatic
    fun showFullScreen(context: Context, text: String) =
        context.startActivity(Intent(context, FullScreenActivity::class.java).putExtra("full_screen_text", text))

    /** Starts speech input on the conversation screen, asking for the mic permission first. */
    @JvmStatic
    fun startSpeechInput(activity: ConversationActivity, key: String, source: String) {
        // A phrase in the translation language (top) is translated for the left side (bottom), and back.
        activity.speaker = if (key == "translation_language") ConversationActivity.Side.LEFT else ConversationActivity.Side.RIGHT
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            activity.startListening()
        } else {
            activity.showPermissionDialog(activity)
        }
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** A title-less dialog showing [layout] on a transparent window. */
    @JvmStatic
    fun createDialog(context: Context, @LayoutRes layout: Int): Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layout)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
