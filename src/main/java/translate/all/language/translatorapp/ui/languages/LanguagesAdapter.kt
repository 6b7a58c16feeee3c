/*
 * Keeps the full language list and a shown subset that the rows bind from. filter rebuilds the
 * subset and redraws, and each bound row passes its own language to the pick callback.
 */
package translate.all.language.translatorapp.ui.languages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.Language

/**
 * Rows of the language picker. [filter] narrows the rows to the languages whose name or meaning
 * contains the query; a tap hands the row's language to [onPick].
 */
class LanguagesAdapter(private val languages: List<Language>, private val onPick: (Language) -> Unit) :
    RecyclerView.Adapter<LanguagesAdapter.Holder>() {

    /**
     * Starts as the whole list; filter replaces only this subset, never languages.
     */
    var shown: List<Language> = languages

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.languageName)
        val meaning: TextView = view.findViewById<TextView>(R.id.languageMeaning)
    }

    fun filter(query: String) {
        // Matching ignores case, so "EN" matches "English". A blank query keeps every language,
        // because every string contains "".
        shown = languages.filter {
            it.languageName.contains(query, true) || it.languageMean.contains(query, true)
        }
        // Every row is rebound, since the subset can change at any position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = shown[position]
        holder.name.text = language.languageName
        holder.meaning.text = language.languageMean
        // The listener captures the language bound at this position, so after filtering a tap
        // picks the language the row shows.
        holder.itemView.setOnClickListener { onPick(language) }
    }
}
