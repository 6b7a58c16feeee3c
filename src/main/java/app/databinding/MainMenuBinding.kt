/*
 * Binds the side menu layout: ten clickable views each get a ClickListener that carries a numeric
 * id, and onClick turns that id into an action through the presenter. The constructor receives the
 * view array and hands the views at fixed indices to AbstractMenuBinding. It also clears their
 * tags and sets dirty bit 2, so the first executeBindings attaches all ten listeners. Dirty bits
 * are set by setPresenter and are read and cleared in executeBindings, each time under a lock on
 * this binding. Every click case reads the presenter when the click happens and does nothing while
 * it is null, so clicks before setPresenter are dropped.
 */
package app.databinding

import callbacks.AppCallbacks
import callback.ClickListener
import menu.MainMenuPresenter
import translate.all.language.translatorapp.R
import utils.ActivityResolver

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.zipoapps.premiumhelper.util.F_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import translate.all.language.translatorapp.ui.history.HistoryActivity
import translate.all.language.translatorapp.ui.languages.LanguagesActivity

/**
 * The indices in the super call must agree with viewIdToIndex: 16, 18 and 24 there are
 * menuVersionText, menuHeaderLayout and menuTitleText, and 0 to 10 are the views whose tags init
 * clears.
 */
class MainMenuBinding private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : AbstractMenuBinding(
    bindingComponent,
    view,
    bindings[2] as ConstraintLayout,
    bindings[10] as ConstraintLayout,
    bindings[6] as ConstraintLayout,
    bindings[7] as ConstraintLayout,
    bindings[8] as ConstraintLayout,
    bindings[18] as ConstraintLayout,
    bindings[4] as ConstraintLayout,
    bindings[1] as ImageView,
    bindings[3] as ConstraintLayout,
    bindings[5] as ConstraintLayout,
    bindings[9] as ConstraintLayout,
    bindings[24] as TextView,
    bindings[16] as TextView
), ClickListener.ClickHandler {

    /**
     * Bit mask of pending work: bit 1 marks a presenter change and bit 2 marks the one-time
     * listener attachment. The -1 start value is replaced with 2 in init.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Each listener's id is the case it selects in onClick, and executeBindings decides which view
     * gets which: closeImage gets id 1 and premiumLayout gets id 10, for example.
     */
    val clickListener1: ClickListener
    val clickListener9: ClickListener
    val clickListener7: ClickListener
    val clickListener5: ClickListener
    val clickListener3: ClickListener
    val clickListener4: ClickListener
    val clickListener10: ClickListener
    val clickListener8: ClickListener
    val clickListener6: ClickListener
    val clickListener2: ClickListener


    init {
        this.homeLayout.setTag(null as Any?)
        this.premiumLayout.setTag(null as Any?)
        this.shareLayout.setTag(null as Any?)
        this.contactLayout.setTag(null as Any?)
        this.privacyPolicyLayout.setTag(null as Any?)
        this.bookmarksLayout.setTag(null as Any?)
        this.closeImage.setTag(null as Any?)
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        this.languagesLayout.setTag(null as Any?)
        this.rateLayout.setTag(null as Any?)
        this.termsLayout.setTag(null as Any?)
        setRootTag(view)
        this.clickListener1 = ClickListener(this, 1)
        this.clickListener9 = ClickListener(this, 9)
        this.clickListener7 = ClickListener(this, 7)
        this.clickListener5 = ClickListener(this, 5)
        this.clickListener3 = ClickListener(this, 3)
        this.clickListener4 = ClickListener(this, 4)
        this.clickListener10 = ClickListener(this, 10)
        this.clickListener8 = ClickListener(this, 8)
        this.clickListener6 = ClickListener(this, 6)
        this.clickListener2 = ClickListener(this, 2)
        // Only bit 2 is set, so the first pass attaches the listeners. setPresenter later adds bit
        // 1 without repeating that work, because bit 2 is cleared after one pass.
        synchronized(this) {
            this.mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * 28 is the array size, and the highest index used, 27 for menuIcon7, must stay below it.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.X(view, 28, viewIdToIndex)
    )

    override fun executeBindings() {

        // The flags are copied and zeroed inside the lock, so a change made during binding sets a
        // fresh bit and is not lost.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        // Only the init pass sets bit 2, so the listeners are attached once. Clicks read the
        // presenter at click time, which is why a presenter change needs no work here.
        if ((dirtyFlags and 2L) != 0L) {
            this.homeLayout.setOnClickListener(this.clickListener2)
            this.premiumLayout.setOnClickListener(this.clickListener10)
            this.shareLayout.setOnClickListener(this.clickListener6)
            this.contactLayout.setOnClickListener(this.clickListener7)
            this.privacyPolicyLayout.setOnClickListener(this.clickListener8)
            this.bookmarksLayout.setOnClickListener(this.clickListener4)
            this.closeImage.setOnClickListener(this.clickListener1)
            this.languagesLayout.setOnClickListener(this.clickListener3)
            this.rateLayout.setOnClickListener(this.clickListener5)
            this.termsLayout.setOnClickListener(this.clickListener9)
        }
    }

    /**
     * Returns true for any set bit, so a call right after setPresenter returns true until the next
     * executeBindings clears the mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onClick(i: Int) {
        when (i) {
            1 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    // onClose and onHome are optional callbacks; when one is unset the click does
                    // nothing. The presenter is only checked here, never used.
                    AppCallbacks.onClose?.invoke()
                }
            }
            2 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    AppCallbacks.onHome?.invoke()
                }
            }
            3 -> {
                val presenter = this.presenter
                // Navigation needs both isClickAllowed and a found main activity. If either fails,
                // the click is dropped.
                if (presenter != null && ActivityResolver.isClickAllowed()) {
                    ActivityResolver.getMainActivity(presenter)?.apply {
                        startActivity(Intent(this, LanguagesActivity::class.java))
                    }
                }
            }
            4 -> {
                val presenter = this.presenter
                if (presenter != null && ActivityResolver.isClickAllowed()) {
                    ActivityResolver.getMainActivity(presenter)?.apply {
                        // The found activity serves only as the Intent's context. The launch goes
                        // through presenter.historyLauncher, with "bookmark" sent as the "type"
                        // extra.
                        val intent = Intent(this, HistoryActivity::class.java)
                        intent.putExtra("type", "bookmark")
                        presenter.historyLauncher.launch(intent)
                    }
                }
            }
            5 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    // The presenter's parentFragmentManager goes to the helper call below together
                    // with -1 and two nulls, and no activity is looked up for this case.
                    val parentFragmentManager = presenter.parentFragmentManager
                    com.zipoapps.premiumhelper.e_2.a_2.a().o.f(parentFragmentManager, -1, null, null)
                }
            }
            6 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    // requireActivity is used instead of a null check, so from here on the
                    // activity is assumed present.
                    val activity = presenter.requireActivity()
                    com.zipoapps.premiumhelper.d_2.a_2.a(activity)
                }
            }
            7 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    val activity = presenter.requireActivity()
                    // Two string resources, support_email and support_email_vip, are passed to the
                    // helper call.
                    val string = activity.getString(R.string.support_email)
                    com.zipoapps.premiumhelper.util.l_2.d(
                        activity,
                        string,
                        activity.getString(R.string.support_email_vip)
                    )
                }
            }
            8 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    val activity = presenter.requireActivity()
                    // Cases 8 and 9 make the same F_2.m call and differ only in the key passed to
                    // i.get: z here and y in case 9.
                    F_2.m(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.get(P6.b_2.z))
                }
            }
            9 -> {
                val presenter = this.presenter
                if (presenter != null) {
                    // Unlike case 8, this case casts the activity to AppCompatActivity, which
                    // throws ClassCastException if the activity is of another type.
                    val activity = presenter.requireActivity() as AppCompatActivity
                    F_2.m(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.get(P6.b_2.y))
                }
            }
            10 -> {
                val presenter = this.presenter
                // The helper's h() result gates this case along with the presenter; when it
                // returns false the click is ignored.
                if (presenter != null && com.zipoapps.premiumhelper.e_2.a_2.a().h()) {
                    val activity = presenter.requireActivity() as AppCompatActivity
                    val helper = com.zipoapps.premiumhelper.e_2.a_2.a()
                    // Runs the helper's activity task on the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch(
                        block = N6.y_2(helper, activity, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }

    /**
     * Sets bit 1, then calls D() and requestRebind(). executeBindings never reads bit 1.
     */
    override fun setPresenter(presenter: MainMenuPresenter) {
        this.presenter = presenter
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        D()
        requestRebind()
    }

    companion object {
        // Maps view ids to their index in the bindings array.
        val viewIdToIndex = SparseIntArray().apply {
            // Entries run from 11 to 27 with no gaps, and indices 0 to 10 have no entry here.
            put(R.id.menuDivider1, 11)
            put(R.id.menuDivider2, 12)
            put(R.id.menuDivider3, 13)
            put(R.id.menuDivider4, 14)
            put(R.id.menuDivider5, 15)
            put(R.id.menuVersionText, 16)
            put(R.id.menuDivider6, 17)
            put(R.id.menuHeaderLayout, 18)
            put(R.id.menuIcon1, 19)
            put(R.id.menuIcon2, 20)
            put(R.id.menuDivider7, 21)
            put(R.id.menuIcon3, 22)
            put(R.id.menuIcon4, 23)
            put(R.id.menuTitleText, 24)
            put(R.id.menuIcon5, 25)
            put(R.id.menuIcon6, 26)
            put(R.id.menuIcon7, 27)
        }
    }
}
