/*
 * Builds a horizontal overlay strip with a translucent black background, a narrow column holding a
 * close icon and a save icon, and a white text view to their right. Clicking close goes through
 * DialogClickListener with kind 0, which invokes the listener action; clicking save goes through
 * PasteClickListener with kind 0, which invokes the model. The text view is public so callers can
 * set the shown text after construction.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import extensions.SizeExtensions
import translate.all.language.translatorapp.R

@SuppressLint("ViewConstructor")
class ActionOverlayView(context: Context, val listener: CloseAction, val model: BlockListBuilder) :
    LinearLayout(context) {

    val textView = AppCompatTextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.LEFT
    }

    init {
        val padding = SizeExtensions.dpToPx(8, resources.displayMetrics)
        setPadding(padding, padding, padding, padding)
        orientation = HORIZONTAL
        // Alpha 186 of 255 makes the black background about 73% opaque, so content underneath
        // stays faintly visible.
        setBackgroundColor(Color.argb(186, 0, 0, 0))
        elevation = resources.getDimension(R.dimen.overlay_elevation)
        val buttons = LinearLayout(context).apply {
            // Right padding only, keeping a gap between the icon column and the text.
            setPadding(0, 0, padding, 0)
            orientation = VERTICAL
        }
        val closeButton = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // Kind 0 tells DialogClickListener to cast its target back to this view and invoke
            // listener.
            setOnClickListener(DialogClickListener(this@ActionOverlayView, 0))
        }
        val saveButton = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_save)
            // Kind 0 tells PasteClickListener to cast its target back to this view and invoke
            // model.
            setOnClickListener(PasteClickListener(this@ActionOverlayView, 0))
        }
        buttons.addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        buttons.addView(saveButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The icon column gets a fixed 32dp width, and the text view takes the width that remains.
        val buttonWidth = SizeExtensions.dpToPx(32, resources.displayMetrics)
        addView(buttons, LayoutParams(buttonWidth, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
