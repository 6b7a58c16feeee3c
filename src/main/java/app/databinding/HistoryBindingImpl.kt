/*
 * Connects the history screen's layout to its activity. The views in the layout are cast into
 * typed fields of the base binding, and five buttons get listeners that send a numbered event to
 * onClick. A single dirty-flag word, guarded by synchronizing on this binding, links setActivity,
 * hasPendingBindings and executeBindings. init sets bit 2, so the first executeBindings attaches
 * every listener, while setActivity only adds bit 1. onClick reads the current activity at click
 * time and does nothing while it is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import callback.ClickListener
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.history.HistoryActivity

/**
 * Slots 6 to 16 of the view array come from sViewsWithIds below. For example, os[11] is the view
 * with R.id.copyContainer and os[12] the one with R.id.recyclerView, each cast to the type the
 * base binding expects at that position.
 */
class HistoryBindingImpl private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent,
    view: View,
    os: Array<Any?>
) : HistoryBinding(
    view,
    os[3] as View,
    os[11] as FrameLayout,
    os[2] as ImageView,
    os[1] as ImageView,
    os[4] as ImageView,
    os[13] as ImageView,
    os[14] as TextView,
    os[8] as TextView,
    os[9] as AppCompatCheckBox,
    os[5] as ConstraintLayout,
    bindingComponent,
    os[12] as RecyclerView,
), ClickListener.ClickHandler {

    // Bit 1: activity changed, bit 2: listeners not attached yet
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mCallback5: ClickListener = ClickListener(this, 5)
    @JvmField
    val mCallback3: ClickListener = ClickListener(this, 3)
    @JvmField
    val mCallback4: ClickListener = ClickListener(this, 4)
    @JvmField
    val mCallback1: ClickListener = ClickListener(this, 1)
    @JvmField
    val mCallback2: ClickListener = ClickListener(this, 2)

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The argument must be a HistoryActivity or null, because any other BaseViewModel fails the
     * cast with ClassCastException. Bit 1 is ignored by executeBindings, so no listener is
     * re-attached; the new activity is picked up by onClick on the next tap.
     */
    override fun setActivity(activity: BaseViewModel?) {
        this.activity = activity as HistoryActivity?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        D()
        requestRebind()
    }

    /**
     * The numbers map to the views wired in executeBindings: 1 cancel selection, 2 back, 3 select
     * all, 4 delete, 5 all items. Any other number has no effect.
     */
    override fun onClick(i: Int) {
        when (i) {
            1 -> {
                val painter = activity
                if (painter != null) {
                    painter.adapter?.clearSelection()
                    return
                } else {
                    return
                }
            }

            2 -> {
                val painter = activity
                if (painter != null) {
                    painter.onBackPressed()
                    return
                } else {
                    return
                }
            }

            3 -> {
                val painter = activity
                if (painter != null) {
                    // This branch works as a toggle: when isAllSelected is true the tap clears the
                    // selection, otherwise it selects every item.
                    if (painter.isAllSelected) {
                        painter.adapter?.clearSelection()
                        return
                    }
                    painter.adapter?.selectAll()
                    return
                } else {
                    return
                }
            }

            4 -> {
                val painter = activity
                if (painter != null) {
                    val list = painter.adapter?.getSelectedItems()
                    list!!
                    val ids = ArrayList<Int>()
                    for (translation in list) {
                        ids.add(translation.id!!)
                    }
                    // Only the bookmark history type goes on past here; any other historyType ends
                    // after the selected items are collected.
                    if (!(painter.historyType == "bookmark")) {
                        return
                    }

                    // The bookmark work runs in a new IO-dispatched scope with the selected list
                    // and the activity, so the click returns without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = HistoryActivity.BookmarkCoroutine(list, painter, null)
                    )
                    return
                } else {
                    return
                }
            }

            5 -> {
                val cab = activity
                if (cab != null) {
                    val list = cab.adapter?.translations
                    list!!
                    val ids = ArrayList<Int>()
                    for (translation in list) {
                        ids.add(translation.id!!)
                    }
                    return
                } else {
                    return
                }
            }
        }
    }


    /**
     * The flags are read and cleared in one synchronized block, so a concurrent setActivity either
     * lands before the swap or leaves its bit for the next pass.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 2L != 0L) {
            this.backButton.setOnClickListener(this.mCallback2)
            this.cancelSelectionButton.setOnClickListener(this.mCallback1)
            this.deleteButton.setOnClickListener(this.mCallback4)
            this.allItemsButton.setOnClickListener(this.mCallback5)
            this.selectAllButton.setOnClickListener(this.mCallback3)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // The slot numbers here must match the os indices read in the constructor header; for
            // example, R.id.possibleFiles at 8 is read as os[8], a TextView.
            put(R.id.layoutProgress, 6)
            put(R.id.layoutInfo, 7)
            put(R.id.possibleFiles, 8)
            put(R.id.close, 9)
            put(R.id.cancel, 10)
            put(R.id.copyContainer, 11)
            put(R.id.recyclerView, 12)
            put(R.id.select_all, 13)
            put(R.id.signInFirstTxt, 14)
            put(R.id.signInLogin, 15)
            put(R.id.adView, 16)
        }
    }

    constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View) : this(
        bindingComponent, view, ViewDataBinding.X(
            view,
            17,
            sViewsWithIds
        )
    ) {
    }

    init {
        this.backButton.setTag(null as Any?)
        this.cancelSelectionButton.setTag(null as Any?)
        this.deleteButton.setTag(null as Any?)
        this.allItemsButton.setTag(null as Any?)
        (os.get(0)as ConstraintLayout).setTag(null as Any?)
        this.selectAllButton.setTag(null as Any?)
        setRootTag(view)
        synchronized(this) {
            // This replaces the initial -1 with bit 2 alone, so the pending pass only attaches
            // listeners.
            mDirtyFlags = 2
        }
        requestRebind()
    }
}
