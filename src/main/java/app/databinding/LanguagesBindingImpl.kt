/*
 * Connects the languages screen's layout to a LanguagesActivity: the back and search views get
 * listeners numbered 1 and 2 that call back into onClick. Dirty flags, guarded by synchronizing on
 * this binding, decide what executeBindings does. init leaves only bit 2 set, so the first pass
 * attaches both listeners, and setActivity adds bit 1, which that pass ignores. Clicks read
 * activity when they happen and do nothing while it is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import callback.ClickListener
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.languages.LanguagesActivity
import translate.all.language.translatorapp.utils.views.MaterialSearchView

/**
 * Slots 3 to 9 come from sViewsWithIds, so os[8] is R.id.languagesRecycler cast to RecyclerView
 * and os[5] is R.id.searchOrger cast to MaterialSearchView.
 */
class LanguagesBindingImpl private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent,
    view: View,
    os: Array<Any?>
) : LanguagesBinding(
    bindingComponent,
    view,
    os[7] as FrameLayout,
    os[1] as ImageView,
    os[2] as ImageView,
    os[8] as RecyclerView,
    os[5] as MaterialSearchView,
    os[4] as TextView
), ClickListener.ClickHandler {
    // Bit 1: activity changed, bit 2: listeners not attached yet
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val mCallback1: ClickListener = ClickListener(this, 1)
    @JvmField
    val mCallback2: ClickListener = ClickListener(this, 2)


    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.searchEdt, 3)
            put(R.id.search, 4)
            put(R.id.searchOrger, 5)
            put(R.id.shimmerContainer, 6)
            put(R.id.bannerDummy, 7)
            put(R.id.languagesRecycler, 8)
            put(R.id.search_view_hint, 9)
        }
    }

    /**
     * Kotlin runs this block after the mDirtyFlags and callback initializers declared above it, so
     * setting 2 here replaces the initial -1. The tags on both buttons and on the root
     * ConstraintLayout in slot 0 are cleared before setRootTag.
     */
    init {

        backButton.setTag(null as Any?)
        this.searchButton.setTag(null as Any?)
        (os.get(0)as ConstraintLayout).setTag(null as Any?)
        setRootTag(view)
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only bit 1 is added, so no listener is re-attached; onClick picks up the new activity on the
     * next tap.
     */
    override fun setActivity(activity: LanguagesActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        D()
        requestRebind()
    }

    override fun onClick(i: Int) {
        when (i) {
            1 -> {
                val cab = activity
                if (cab != null) {
                    cab.onBackPressed()

                } else {

                    return
                }
            }

            // searchView is reached through the activity's binding field rather than through this
            // binding object.
            2 -> {
                val cab = activity
                if (cab != null) {
                    cab.binding.searchView.showSearch()
                } else {

                    return
                }


            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        if (dirtyFlags and 2L != 0L) {
            this.backButton.setOnClickListener(this.mCallback1)
            this.searchButton.setOnClickListener(this.mCallback2)
        }
    }

    /**
     * The view array gets 10 slots, one more than the highest index (9) in sViewsWithIds.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View) : this(
        bindingComponent, view, ViewDataBinding.X(
            view,
            10,
            sViewsWithIds
        )
    ) {
    }
}
