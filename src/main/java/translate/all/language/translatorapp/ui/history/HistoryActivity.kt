package translate.all.language.translatorapp.ui.history

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.adapters.HistoryAdapter
import app.databinding.HistoryBinding
import base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.AppDatabase
import translate.all.language.translatorapp.db.Translation
import kotlin.coroutines.Continuation

/**
 * The history screen, or the bookmarks screen when extra "type" is "bookmark": the saved
 * translations, newest first. A tapped row goes back to the main screen as the result, which
 * opens it on the input screen.
 */
class HistoryActivity : AppCompatActivity(), BaseViewModel {
    var adapter: HistoryAdapter? = null
    var historyType: String = "history"
    val isAllSelected: Boolean get() = adapter?.isAllSelected() == true
    lateinit var binding: HistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_history, null, false)
        setContentView(binding.root)
        binding.setActivity(this)
        historyType = intent.getStringExtra("type") ?: historyType
        val dao = AppDatabase.get().translationDao()
        val adapter = HistoryAdapter {
            setResult(RESULT_OK, HistoryAdapter.putExtras(Intent(), it))
            finish()
        }
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        val list = if (historyType == "bookmark") dao.getTranslationList() else dao.getAllTranslations()
        list.observe(this) { adapter.submit(it) }
    }

    /** Deletes the selected bookmarks from the database; the list follows the database. */
    class BookmarkCoroutine(
        private val list: List<Translation>,
        private val activity: HistoryActivity,
        continuation: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val dao = AppDatabase.get().translationDao()
            list.forEach { dao.deleteTranslation(it) }
            withContext(Dispatchers.Main) { activity.adapter?.clearSelection() }
        }
    }
}
