/*
 * Draws a progress-style bar whose filled length scales with a clamped fraction, with a label
 * drawn just after its end. Both setters store the value and invalidate, so onDraw always works
 * from the latest pair.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal bar filled to [setPercentage] of its width (0..1) with a text (the listening time)
 * drawn after the filled part.
 */
class PercentageBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var percentage = 0f
    private var text: CharSequence = ""
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3F, 0x8E, 0xF3) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * context.resources.displayMetrics.scaledDensity
    }

    fun setPercentage(value: Float) {
        // 1.4 becomes 1 and -0.2 becomes 0.
        percentage = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun setText(value: CharSequence?) {
        text = value ?: ""
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textWidth = textPaint.measureText(text.toString())
        // Room for the text and an 8 px gap is kept back first. For a width of 300, text 52 wide
        // and 0.5, the bar is 120 and the text starts at 128.
        val barWidth = (width - textWidth - 8) * percentage
        canvas.drawRect(0f, height * 0.25f, barWidth, height * 0.75f, barPaint)
        // Ascent is negative, so taking away half of ascent plus descent centres the glyphs
        // vertically.
        canvas.drawText(text.toString(), barWidth + 8, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
