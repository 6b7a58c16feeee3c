package callback

import android.view.View

/**
 * Click listener of a bound view: passes the number of its case to the binding's handler.
 */
class ClickListener(private val handler: ClickHandler, private val id: Int) : View.OnClickListener {

    interface ClickHandler {
        fun onClick(i: Int)
    }

    override fun onClick(view: View) {
        handler.onClick(id)
    }
}
