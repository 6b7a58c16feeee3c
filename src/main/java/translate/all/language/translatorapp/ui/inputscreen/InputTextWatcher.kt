package translate.all.language.translatorapp.ui.inputscreen

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the paste button in step with the input: text in the field hides it, an empty field
 * shows it again when the clipboard has text.
 */
class InputTextWatcher(val activity: InputActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().trim().isEmpty()) activity.checkPasteAction() else activity.hidePasteAction()
    }
}
