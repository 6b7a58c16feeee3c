/*
 * Dispatches a click on an integer kind. Kind 0 invokes an ActionOverlayView model, and kinds 1
 * and 2 run back navigation on the full-screen or input activity. Any other kind reads text from
 * the clipboard for a HomeScreen and starts the clip input screen with it.
 */
package app.ui

import android.content.ClipboardManager
import android.view.View
import screens.HomeScreen
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.full.FullScreenActivity
import translate.all.language.translatorapp.ui.inputscreen.InputActivity
import translate.all.language.translatorapp.ui.main.MainActivity
import utils.ActivityResolver

class PasteClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ActionOverlayView).model.invoke()
            1 -> (target as FullScreenActivity).onBackPressed()
            2 -> (target as InputActivity).onBackPressed()
            else -> {
                val screen = target as HomeScreen
                // When ActivityResolver rejects the click, nothing happens.
                if (ActivityResolver.isClickAllowed()) {
                    val activity: MainActivity? = ActivityResolver.getMainActivity(screen)
                    if (activity != null) {
                        var clipText: String? = null
                        try {
                            // A safe cast, so a missing or different service leaves the clipboard
                            // unread without throwing.
                            val manager = activity.getSystemService("clipboard") as? ClipboardManager
                            if (manager != null) {
                                val description = manager.primaryClipDescription
                                // Only plain text, HTML or URI clips are taken; anything else shows a message
                                val hasText = description != null &&
                                    (description.hasMimeType("text/plain") ||
                                        description.hasMimeType("text/html") ||
                                        description.hasMimeType("text/uri-list"))
                                // Only the first clip item is read.
                                val clip = if (hasText && manager.hasPrimaryClip()) manager.primaryClip else null
                                val item = if (clip != null && clip.itemCount > 0) clip.getItemAt(0) else null
                                if (item != null) {
                                    val text = item.text.toString()
                                    // Empty text shows a toast and leaves clipText null.
                                    if (text != "") {
                                        clipText = text
                                    } else {
                                        ActivityResolver.showToast(activity, activity.getString(R.string.Clipboard_is_empty))
                                    }
                                } else {
                                    ActivityResolver.showToast(activity, activity.getString(R.string.Clipboard_is_empty))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The input screen starts whether or not text was read. For an image clip,
                        // a toast appears and the extra is null.
                        val intent = ActivityResolver.createIntent(activity, "clip_input")
                        intent.putExtra("data_clip", clipText)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
