/*
 * Takes the adapter's selected rows, locks both buttons behind the progress bar, and runs
 * BookmarkSaveCoroutine on the IO dispatcher. Once that finishes, it dismisses the dialog on the
 * main thread.
 */
package app.fragments

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The save-to-bookmark dialog's Save: shows the progress, saves the selected items, then closes the dialog. */
class DialogConfirmListener(
    private val progressBar: ProgressBar?,
    private val cancel: AppCompatTextView?,
    private val save: AppCompatTextView,
    private val viewModel: TranslationItemViewModel,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no adapter it returns before touching any views, so the buttons stay enabled.
        val items = viewModel.adapter?.getSelectedItems() ?: return
        progressBar?.visibility = View.VISIBLE
        cancel?.isEnabled = false
        // Disabling Save and Cancel keeps a second tap from starting a second save while the first
        // one runs.
        save.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) { TranslationItemViewModel.BookmarkSaveCoroutine(items, viewModel, null)(this) }
            // Runs on the main dispatcher only after the IO block has returned.
            dialog.dismiss()
        }
    }
}
