package app.dialogs

import android.app.Dialog
import android.view.View

/** Closes [dialog] (the save-to-bookmark dialog's Cancel, [kind] 2). */
class DialogDismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
