/*
 * A list fragment that inflates history_header, builds a HistoryAdapter that opens a tapped row on
 * the input screen, and installs that adapter as the global select-all hook. It observes either
 * the bookmarks or the whole history from the DAO and passes each emission to the adapter's
 * submit. BookmarkSaveCoroutine writes the selected rows back with a flag that depends on
 * screenType, then clears the selection on the main thread.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.adapters.HistoryAdapter
import app.databinding.HistoryItemBindingBase
import base.BaseViewModel
import callbacks.AppCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.AppDatabase
import translate.all.language.translatorapp.db.Translation
import utils.ActivityResolver
import kotlin.coroutines.Continuation

/**
 * A history list on the main screen (argument "type": "bookmark" lists the bookmarks), bound by
 * HistoryItemBinding. A tapped row opens on the input screen.
 */
class TranslationItemViewModel : Fragment(), BaseViewModel {
    /**
     * Null until onCreateView; DialogConfirmListener and BookmarkSaveCoroutine reach the selection
     * through it.
     */
    var adapter: HistoryAdapter? = null
    /**
     * False when there is no adapter or the list is empty.
     */
    val allSelected: Boolean get() = adapter?.isAllSelected() == true
    /**
     * Only "bookmark" is ever compared, so a missing or any other value acts as history.
     */
    val screenType: String get() = arguments?.getString("type") ?: "history"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: HistoryItemBindingBase = DataBindingUtil.inflate(inflater, R.layout.history_header, container, false)
        binding.setViewModel(this)
        val dao = AppDatabase.get().translationDao()
        val adapter = HistoryAdapter {
            startActivity(HistoryAdapter.putExtras(ActivityResolver.createIntent(requireContext(), "data_present"), it))
        }
        this.adapter = adapter
        // The assignment replaces any earlier hook, so select-all reaches the adapter of the most
        // recently created view.
        AppCallbacks.onSelectAll = { adapter.selectAll() }
        binding.historyExpanded.adapter = adapter
        val list = if (screenType == "bookmark") dao.getTranslationList() else dao.getAllTranslations()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and submit
        // keeps rows that were already selected still selected.
        list.observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }

    /** Saves the items' bookmark flag: set on a history list, cleared on the bookmarks list. */
    class BookmarkSaveCoroutine(
        private val items: ArrayList<Translation>,
        private val viewModel: TranslationItemViewModel,
        continuation: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val dao = AppDatabase.get().translationDao()
            // For example, on the bookmarks list this is false, so saving three selected rows
            // clears the flag on all three.
            val bookmark = viewModel.screenType != "bookmark"
            items.forEach {
                it.isFavorite = bookmark
                // Each row is written back through insertTranslation with its new flag.
                dao.insertTranslation(it)
            }
            // clearSelection notifies the RecyclerView, so it has to run on the main dispatcher.
            withContext(Dispatchers.Main) { viewModel.adapter?.clearSelection() }
        }
    }
}
