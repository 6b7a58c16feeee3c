package app.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TranslationItemBinding
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.AppDatabase
import translate.all.language.translatorapp.db.Translation

/**
 * Rows of the history and bookmarks lists, bound by TranslationItemBinding. A tap opens the row
 * through [onOpen], or toggles its selection while anything is selected; a long tap toggles it
 * too. The favourite star saves the row's new flag.
 */
class HistoryAdapter(private val onOpen: (Translation) -> Unit) :
    RecyclerView.Adapter<HistoryAdapter.Holder>() {

    var translations: List<Translation>? = null

    class Holder(val binding: TranslationItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows a new list from the database; rows that were selected stay selected. */
    fun submit(list: List<Translation>) {
        val selected = getSelectedItems().mapTo(HashSet()) { it.id }
        list.forEach { it.isSelected = it.id in selected }
        translations = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = translations?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_translation, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        val translation = translations!![position]
        binding.setTranslation(translation)
        binding.setListener(this)
        binding.setPosition(position)
        binding.executePendingBindings()
        // The binding's own long click only redraws the row; the selection is toggled first.
        binding.itemLayout.setOnLongClickListener {
            toggle(translation)
            binding.itemLongClickListener.onLongClick(it)
        }
    }

    private fun toggle(translation: Translation) {
        translation.isSelected = !translation.isSelected
    }

    fun onItemClick(translation: Translation?, position: Int) {
        if (translation == null) return
        if (getSelectedItems().isEmpty()) {
            onOpen(translation)
        } else {
            toggle(translation)
            notifyItemChanged(position)
        }
    }

    fun onFavoriteClick(translation: Translation?, position: Int) {
        if (translation == null) return
        translation.isFavorite = !translation.isFavorite
        notifyItemChanged(position)
        AppDatabase.save(translation)
    }

    fun selectAll() = setSelected(true)

    fun clearSelection() = setSelected(false)

    private fun setSelected(selected: Boolean) {
        translations?.forEach { it.isSelected = selected }
        notifyDataSetChanged()
    }

    fun isAllSelected(): Boolean = translations.let { it != null && it.isNotEmpty() && it.all { t -> t.isSelected } }

    fun getSelectedItems(): ArrayList<Translation> = translations.orEmpty().filterTo(ArrayList()) { it.isSelected }

    companion object {
        /** The row as extras for the input screen's "data_present" start. */
        @JvmStatic
        fun putExtras(intent: Intent, translation: Translation): Intent = intent
            .putExtra("inputWord", translation.inputWord).putExtra("translatedWord", translation.translation)
            .putExtra("input_lang_name", translation.nameInput).putExtra("input_lang_code", translation.codeInput)
            .putExtra("input_lang_meaning", translation.meaningInput).putExtra("translated_lang_name", translation.nameTranslated)
            .putExtra("translated_lang_code", translation.codeTranslated).putExtra("translated_lang_meaning", translation.meaningTranslated)
    }
}
