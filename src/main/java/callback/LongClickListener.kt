package callback

import android.view.View
import app.databinding.AbstractItemBinding

/**
 * Long click of a history row: hands the row's translation to the binding's onLongClick.
 */
class LongClickListener(private val binding: AbstractItemBinding) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val translation = binding.translation ?: return false
        return binding.onLongClick(translation)
    }
}
