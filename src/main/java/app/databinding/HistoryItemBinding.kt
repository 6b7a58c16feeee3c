/*
 * Wires four views of a list-item layout to click handling and routes each click, by id, either to
 * selection changes on the view model's adapter or to saving the selected translations as
 * bookmarks. The primary constructor receives an array of views indexed by slot, with slots 5 to
 * 13 placed by sViewsWithIds, and passes most of them to the base class. init builds the four
 * ClickListener objects, raises dirty bit 0x2 and requests a rebind. executeBindings then takes
 * and clears the dirty bits under a lock and attaches the listeners. Clicks read mViewModel when
 * they happen, so a later setViewModel call changes their target without reattaching anything.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import callbacks.AppCallbacks
import callback.ClickListener
import app.dialogs.DialogDismissListener
import app.fragments.DialogConfirmListener
import app.fragments.TranslationItemViewModel
import utils.ActivityResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.Translation

/**
 * Slot 0 is the root ConstraintLayout whose tag init clears. Slots 5 and 6, the barrier and
 * constraintItemMain, are mapped but never passed on. The class implements
 * ClickListener.ClickHandler and hands itself to each ClickListener built in init.
 */
class HistoryItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    HistoryItemBindingBase(
        root,
        bindings[3] as View,
        bindings[10] as FrameLayout,
        bindings[2] as ImageView,
        bindings[1] as ImageView,
        bindings[4] as ImageView,
        bindings[12] as ImageView,
        bindings[13] as TextView,
        bindings[7] as TextView,
        bindings[8] as AppCompatCheckBox,
        bindings[9] as ConstraintLayout,
        bindingComponent,
        bindings[11] as RecyclerView
    ), ClickListener.ClickHandler {
    /**
     * Starts with every bit set, but init runs after this initializer and replaces the value with
     * 0x2 alone. Bit 0x2 means listeners to attach, and bit 0x1 means a new view model. Every
     * later read and write holds the lock on this binding.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Each callback is built in init with this binding as handler and the id that onClick switches
     * on: One is 1, Two is 2, Three is 3 and Four is 4.
     */
    val mCallbackOne: ClickListener
    val mCallbackTwo: ClickListener
    val mCallbackThree: ClickListener
    val mCallbackFour: ClickListener

    /**
     * 14 is one more than 13, the highest slot mapped in sViewsWithIds and read by the primary
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.X(root, 14, sViewsWithIds)
    )

    /**
     * Copies and zeroes the flags inside the lock and acts on the copy outside it, so a bit raised
     * while views are being updated survives for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only bit 0x2 changes views here. A pass caused by setViewModel's 0x1 alone clears the
        // flags and attaches nothing, which works because onClick looks the view model up at click
        // time.
        if (dirtyFlags and 0x2L != 0L) {
            selectAllButton.setOnClickListener(mCallbackTwo)
            closeSelectionButton.setOnClickListener(mCallbackOne)
            actionButton.setOnClickListener(mCallbackFour)
            selectAllToggle.setOnClickListener(mCallbackThree)
        }
    }

    /**
     * Reports true while any bit remains set, including 0x1 from setViewModel, until
     * executeBindings next clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setViewModel(viewModel: BaseViewModel?) {
        // The cast makes a non-null BaseViewModel of any other type throw ClassCastException; null
        // passes through unchanged.
        mViewModel = viewModel as TranslationItemViewModel?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        D()
        requestRebind()
    }

    override fun onClick(id: Int) {
        // The when has no else branch, so an unknown id is ignored, and each branch does nothing
        // while mViewModel is null.
        when (id) {
            1 -> {
                val viewModel: TranslationItemViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.adapter?.clearSelection()
                }
            }
            2 -> {
                val viewModel1: TranslationItemViewModel? = mViewModel
                if (viewModel1 != null) {
                    // Asks the adapter rather than reading the view model's allSelected flag,
                    // which branch 3 uses. With no adapter, checked is null, so the else branch
                    // runs and the global onSelectAll callback fires if one is set.
                    val checked: Boolean? = viewModel1.adapter?.isAllSelected()
                    if (checked == true) {
                        viewModel1.adapter?.clearSelection()
                    } else {
                        AppCallbacks.onSelectAll?.invoke()
                    }
                }
            }
            3 -> {
                val viewModel2: TranslationItemViewModel? = mViewModel
                if (viewModel2 != null) {
                    // Toggles on the view model's flag: true clears the selection, and false
                    // selects every item.
                    if (viewModel2.allSelected) {
                        viewModel2.adapter?.clearSelection()
                    } else {
                        viewModel2.adapter?.selectAll()
                    }
                }
            }
            4 -> {
                val viewModel3: TranslationItemViewModel? = mViewModel
                if (viewModel3 != null) {
                    // A null adapter ends the click here. An empty selection is not filtered out
                    // and goes on to the save path.
                    val selectedItems: ArrayList<Translation> = viewModel3.adapter?.getSelectedItems() ?: return
                    // On the bookmark screen type, the selected items go straight to
                    // BookmarkSaveCoroutine on an IO-dispatcher scope with no confirmation. Every
                    // other screen type shows a confirmation dialog instead.
                    if (viewModel3.screenType == "bookmark") {
                        CoroutineScope(Dispatchers.IO).launch(
                            block = TranslationItemViewModel.BookmarkSaveCoroutine(
                                selectedItems,
                                viewModel3,
                                null
                            )
                        )
                    } else {
                        // Without a resolvable activity, no dialog is shown and nothing is saved.
                        val context = ActivityResolver.getMainActivity(viewModel3)
                        if (context != null) {
                            val dialog = ActivityResolver.createDialog(
                                context,
                                R.layout.dialog_save_to_bookmark
                            )
                            val dialogCancel =
                                dialog.findViewById<AppCompatTextView>(R.id.txtDialogCancel)
                            val dialogSave =
                                dialog.findViewById<AppCompatTextView>(R.id.txtDialogSave)
                            val progressBar =
                                dialog.findViewById<ProgressBar>(R.id.progressBarSaving)
                            // The cancel button may be absent from the layout. The save button is
                            // dereferenced with !!, so a layout without txtDialogSave throws
                            // NullPointerException.
                            dialogCancel?.setOnClickListener(
                                DialogDismissListener(
                                    dialog,
                                    2
                                )
                            )
                            // The confirm listener receives the progress bar, both buttons, the
                            // view model and the dialog.
                            dialogSave!!.setOnClickListener(
                                DialogConfirmListener(
                                    progressBar,
                                    dialogCancel,
                                    dialogSave,
                                    viewModel3,
                                    dialog
                                )
                            )
                            // Touches outside the dialog do not cancel it.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Pairs each layout view id with its fixed slot, 5 to 13. It is filled when the companion
         * is initialized, before the secondary constructor passes it along.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(
                R.id.barrier,
                5
            )
            sViewsWithIds.put(R.id.constraintItemMain, 6)
            sViewsWithIds.put(R.id.switchCompat, 7)
            sViewsWithIds.put(R.id.checkBox, 8)
            sViewsWithIds.put(R.id.constraintRoot, 9)
            sViewsWithIds.put(R.id.frameButtons, 10)
            sViewsWithIds.put(R.id.historyExpanded, 11)
            sViewsWithIds.put(R.id.imageCopy, 12)
            sViewsWithIds.put(R.id.textBookmarked, 13)
        }
    }

    /**
     * Runs after the property initializers. It clears the tags on the root layout and on the four
     * views that get listeners, then tags the root view.
     */
    init {
        selectAllButton.setTag(null)
        closeSelectionButton.setTag(null)
        actionButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        selectAllToggle.setTag(null)
        setRootTag(root)
        // The listeners must exist before 0x2 is raised, because executeBindings attaches them whenever that bit
        // is set.
        mCallbackTwo =  ClickListener(this, 2)
        mCallbackOne =  ClickListener(this, 1)
        mCallbackFour =  ClickListener(this, 4)
        mCallbackThree =  ClickListener(this, 3)
        // 0x2 marks the click listeners as not yet bound
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // Queues a rebind so that executeBindings attaches the four listeners.
        requestRebind()
    }
}
