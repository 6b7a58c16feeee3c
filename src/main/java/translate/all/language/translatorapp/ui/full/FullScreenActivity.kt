/*
 * Shows the string from the "full_screen_text" intent extra in a full-screen activity with no
 * title bar. onCreate inflates the layout by hand and checks, in turn, that the banner ad view,
 * back-arrow image and main text view exist. It then wraps the root and the last two views in a
 * FullScreenBinding, sets the content and text, and attaches the image's click listener. A missing
 * view stops creation with that view's resource name.
 */
package translate.all.language.translatorapp.ui.full

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.UiHost
import com.zipoapps.ads.PhShimmerBannerAdView
import app.ui.PasteClickListener
import translate.all.language.translatorapp.R
import views.FullScreenBinding

class FullScreenActivity : UiHost() {

    lateinit var binding: FullScreenBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window calls come before super.onCreate and setContentView, because requesting a
        // window feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.full_screen, null, false)

        // Tracks which required view was not found, for the error message
        var missingId = R.id.banner_layout
        // The banner view is only checked for presence; it is not kept in the binding.
        if (root.findViewById<PhShimmerBannerAdView>(R.id.banner_layout) != null) {
            missingId = R.id.btnBackArrow
            val imageView = root.findViewById<ImageView>(R.id.btnBackArrow)
            if (imageView != null) {
                missingId = R.id.main_textview
                val textView = root.findViewById<TextView>(R.id.main_textview)
                if (textView != null) {
                    // Casts the inflated root, so the layout's root must be a ConstraintLayout.
                    val layout = root as ConstraintLayout
                    binding = FullScreenBinding(layout, imageView, textView)

                    setContentView(layout)

                    val extra = intent.getStringExtra("full_screen_text")
                    binding.textView.text = extra

                    binding.imageView.setOnClickListener(
                        PasteClickListener(
                            this,
                            1
                        )
                    )
                    return
                }
            }
        }
        // missingId names the first view not found; for example, a missing image leaves it at
        // btnBackArrow.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
