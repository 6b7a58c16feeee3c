/*
 * Binds one history row to a Translation. setTranslation, setListener and setPosition each store a
 * value and set dirty bit 4, 2 or 1, and executeBindings redraws the row only for bits 4 and 8.
 * The favourite icon, its tint, the row background and both texts all come from the bound
 * translation. Clicks on the row and on the icon reach onClick through ids 1 and 3, and onClick
 * reads the listener, position and translation at click time before passing them on. A long click
 * replaces the bound translation, and bit 8, set only in init, attaches the three listeners once.
 */
package app.databinding

import callback.ClickListener
import callback.LongClickListener
import app.adapters.HistoryAdapter

import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.db.Translation

class TranslationItemBinding private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : AbstractItemBinding(
    bindingComponent,
    view,
    bindings[3] as ImageView,
    bindings[1] as TextView,
    bindings[2] as TextView
), ClickListener.ClickHandler {

    /**
     * Bit 1 marks a position change, bit 2 a listener change, bit 4 a translation change, and bit
     * 8 the first-pass listener setup.
     */
    var mDirtyFlags: Long = -1L
    val itemLayout: ConstraintLayout
    val itemLongClickListener: LongClickListener
    val imageClickListener: ClickListener
    /**
     * Ids 1 and 3 are the cases handled in onClick.
     */
    val itemClickListener: ClickListener

    init {
        this.favoriteImage.setTag(null as Any?)
        this.itemLayout = bindings[0] as ConstraintLayout
        itemLayout.setTag(null as Any?)
        this.inputText.setTag(null as Any?)
        this.translationText.setTag(null as Any?)
        setRootTag(view)
        itemLongClickListener = LongClickListener(this)
        imageClickListener = ClickListener(this, 3)
        itemClickListener = ClickListener(this, 1)
        // Only bit 8 is set, but the mask of 12 also covers it. So the first pass still fills the
        // row, empty until a translation is set.
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * 4 is the array size, matching indices 0 to 3 used in the super call and in init; no id map
     * is passed.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.X(
            view,
            4,
            null
        )
    )

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val translation = this.translation
        // Example: setPosition alone leaves the flags at 1, and 1 and 12 is 0, so no view is
        // touched. setTranslation leaves 4, and 4 and 12 is 4, so the row redraws; 4 and 8 is 0,
        // so the listeners are not attached again.
        val translationFlags = dirtyFlags and 12L
        var selected = false
        var favorite = false
        // With a null translation both values stay false, so the row shows the off icon and the
        // unselected background.
        if (translationFlags != 0L && translation != null) {
            selected = translation.isSelected
            favorite = translation.isFavorite
        }
        if (dirtyFlags and 8L != 0L) {
            this.favoriteImage.setOnClickListener(this.imageClickListener)
            this.itemLayout.setOnClickListener(this.itemClickListener)
            this.itemLayout.setOnLongClickListener(this.itemLongClickListener)
        }
        if (translationFlags != 0L) {
            val imageView = this.favoriteImage
            if (favorite) {
                imageView.setImageDrawable(
                    imageView.context.resources.getDrawable(
                        R.drawable.ic_favourite_on
                    )
                )
                // The on state uses a fixed color with SRC_IN, so only the drawable's shape takes
                // the tint.
                imageView.setColorFilter(
                    ContextCompat.getColor(imageView.context, R.color.favourite_icon_tint),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                imageView.setImageDrawable(
                    imageView.context.resources.getDrawable(
                        R.drawable.ic_favourite_off
                    )
                )
                // The off state takes its tint from the theme attribute favouriteIconTint, and the
                // one-argument setColorFilter applies it with SRC_ATOP, not SRC_IN.
                val typedValue = TypedValue()
                imageView.context.theme.resolveAttribute(
                    R.attr.favouriteIconTint,
                    typedValue,
                    true
                )
                imageView.setColorFilter(typedValue.data)
            }
            itemLayout.setBackground(
                ContextCompat.getDrawable(
                    itemLayout.context,
                    if (selected) R.drawable.bg_history_item_selected else R.drawable.bg_history_item
                )
            )
            // A null translation leaves the row texts empty.
            this.inputText.text = translation?.inputWord
            this.inputText.setTextColor(this.inputText.context.resources.getColor(R.color.history_input_text))
            this.translationText.text = translation?.translation
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onClick(i: Int) {
        when (i) {
            1 -> {
                // The fields are read when the click happens, so the latest setPosition and
                // setListener values apply without a rebind; a null translation is still passed on
                // to the listener.
                val position = position
                val listener = listener
                val translation = translation
                if (listener != null) {
                    listener.onItemClick(translation, position)
                }
            }
            3 -> {
                val position = position
                val listener = listener
                val translation = translation
                if (listener != null) {
                    listener.onFavoriteClick(translation, position)
                }
            }
        }
    }

    /**
     * Goes through setTranslation, so the given translation replaces the bound one and the row
     * redraws; the result is always true.
     */
    override fun onLongClick(translation: Translation): Boolean {
        setTranslation(translation)
        return true
    }

    override fun setTranslation(translation: Translation?) {
        this.translation = translation
        synchronized(this) {
            // Bit 4 is the only setter bit inside mask 12, so this is the only setter that causes
            // a visible redraw.
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        D()
        requestRebind()
    }

    override fun setListener(adapter: HistoryAdapter?) {
        this.listener = adapter
        synchronized(this) {
            // Bit 2 lies outside mask 12, so executeBindings updates no view, and the new listener
            // is used from the next click on.
            mDirtyFlags = this.mDirtyFlags or 2
        }
        D()
        requestRebind()
    }

    override fun setPosition(position: Int) {
        this.position = position
        synchronized(this) {
            // Bit 1 lies outside mask 12 as well, so the new position only shows up in the next
            // onClick call.
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        D()
        requestRebind()
    }
}
