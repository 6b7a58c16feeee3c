/*
 * A FrameLayout holding one single-line EditText built in code, whose trimmed text goes to
 * onQueryChanged after every edit. It starts GONE, and showSearch reveals it and focuses the
 * field. The owner, such as LanguagesActivity, sets onQueryChanged after inflation.
 */
package translate.all.language.translatorapp.utils.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import translate.all.language.translatorapp.R

/**
 * A search bar that stays hidden until [showSearch]. Every change of its query goes to
 * [onQueryChanged], which filters the list it belongs to.
 */
class MaterialSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val searchText = EditText(context)
    /**
     * Null until the owner sets it; edits made before then reach no one.
     */
    var onQueryChanged: ((String) -> Unit)? = null

    init {
        searchText.setHint(R.string.search_language)
        searchText.setSingleLine()
        addView(searchText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The query is trimmed, so "  fr " becomes "fr" and a blank field sends "", which
            // LanguagesAdapter treats as matching everything.
            override fun afterTextChanged(s: Editable?) { onQueryChanged?.invoke(s.toString().trim()) }
        })
        // Hidden from construction; only showSearch makes it visible.
        visibility = GONE
    }

    fun showSearch() {
        visibility = VISIBLE
        // Focus moves to the field so typing can begin; the keyboard is not requested here.
        searchText.requestFocus()
    }
}
