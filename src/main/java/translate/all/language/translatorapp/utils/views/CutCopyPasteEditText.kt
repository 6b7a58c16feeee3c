package translate.all.language.translatorapp.utils.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import callbacks.AppCallbacks

/**
 * The input field of the input screen. A cut, copy or paste from its text menu changes the
 * clipboard, so the screen is told to re-check its paste button.
 */
class CutCopyPasteEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        val handled = super.onTextContextMenuItem(id)
        if (id == android.R.id.cut || id == android.R.id.copy || id == android.R.id.paste) {
            AppCallbacks.updateCallback?.invoke()
        }
        return handled
    }
}
