/*
 * A replacing span that draws its own text in a given typeface in place of the characters it
 * covers, centred vertically in a line of fixed height.
 */
package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/** Draws [text] in an icon font, centred on a line of [lineHeight] so the icon sits level with the text. */
class AlignedTypefaceSpan(private val text: String, private val typeface: Typeface, private val lineHeight: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Measures on a copy of the paint so the shared paint keeps its typeface; fm is left
        // alone, so the line's metrics do not change.
        val iconPaint = Paint(paint).apply { typeface = this@AlignedTypefaceSpan.typeface }
        return iconPaint.measureText(this.text).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val iconPaint = Paint(paint).apply { typeface = this@AlignedTypefaceSpan.typeface }
        val metrics = iconPaint.fontMetrics
        // The baseline sits below the line's centre by half of ascent plus descent. With top 0,
        // lineHeight 40, ascent -30 and descent 8, the baseline is at 31, and the glyph spans 1 to
        // 39 around 20.
        val centre = top + lineHeight / 2f
        canvas.drawText(this.text, x, centre - (metrics.ascent + metrics.descent) / 2f, iconPaint)
    }
}
