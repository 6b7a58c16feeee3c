/*
 * Draws the content description as centered text over the normal image, using the paint's font
 * metrics to place the word in the middle of the view.
 */
package translate.all.language.translatorapp.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An icon button whose placeholder shape carries the button's word (its content description). */
class LabeledImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(33, 33, 33)
        textAlign = Paint.Align.CENTER
        // 9 is scaled by scaledDensity, so the label follows the user's font size setting.
        textSize = 9 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a description, only the image is drawn.
        val word = contentDescription ?: return
        // ascent is negative, so the baseline sits below center by about half the text height;
        // height 48, ascent -8 and descent 2 give y = (48 + 8 - 2) / 2 = 27.
        canvas.drawText(word.toString(), width / 2f, (height - paint.ascent() - paint.descent()) / 2, paint)
    }
}
