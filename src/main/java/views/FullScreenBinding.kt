package views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of R.layout.full_screen: the back arrow and the text shown in full screen.
 */
class FullScreenBinding(val root: ConstraintLayout, val imageView: ImageView, val textView: TextView)
