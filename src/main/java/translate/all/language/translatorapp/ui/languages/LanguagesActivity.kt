/*
 * Lists the languages of LanguageList.all, narrows them through the search bar and returns the
 * tapped one to the caller. Each query change goes from MaterialSearchView to
 * LanguagesAdapter.filter, and a tap calls pick, which sets the result and finishes.
 */
package translate.all.language.translatorapp.ui.languages

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.LanguagesBinding
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.Language

/**
 * The language picker. Started with extra "type" = "input_language" or "translation_language", it
 * returns the tapped language under the "input_lang_*" or "translated_lang_*" keys its caller reads.
 * Back returns no result.
 */
class LanguagesActivity : AppCompatActivity() {

    lateinit var binding: LanguagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_languages, null, false)
        binding.setActivity(this)
        setContentView(binding.root)

        val adapter = LanguagesAdapter(LanguageList.all) { pick(it) }
        binding.languagesRecycler.adapter = adapter
        binding.searchView.onQueryChanged = { adapter.filter(it) }
    }

    fun pick(language: Language) {
        // Any "type" other than "translation_language", including none, writes the "input_lang_*"
        // keys; "translation_language" gives "translated_lang_name", "translated_lang_code" and
        // "translated_lang_meaning".
        val side = if (intent.getStringExtra("type") == "translation_language") "translated" else "input"
        setResult(
            RESULT_OK, Intent()
                .putExtra("${side}_lang_name", language.languageName)
                .putExtra("${side}_lang_code", language.languageCode)
                .putExtra("${side}_lang_meaning", language.languageMean)
        )
        finish()
    }
}
