/*
 * Builds state-aware drawables from an icon font. The glyph text comes from a string resource and
 * is drawn in a typeface loaded from the app's assets. create wraps two Glyph drawables in a
 * StateListDrawable, one in the selected colour and one in the normal colour, and each Glyph
 * centres its text in its bounds.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/** Drawables of the icon font's glyphs (the glyph is a string resource), [selectedColor] when selected. */
object IconDrawables {
    fun create(context: Context, iconRes: Int, sizePx: Float, color: Int, selectedColor: Int): Drawable {
        val glyph = context.getString(iconRes)
        // If the font asset cannot be loaded, the glyph is drawn in the default typeface instead
        // of throwing.
        val typeface = runCatching { Typeface.createFromAsset(context.assets, "fonts/iconEditor.ttf") }.getOrDefault(Typeface.DEFAULT)
        return StateListDrawable().apply {
            // The selected entry must come first because a StateListDrawable picks the first
            // matching entry, and the empty state set matches every state.
            addState(intArrayOf(android.R.attr.state_selected), Glyph(glyph, typeface, sizePx, selectedColor))
            addState(intArrayOf(), Glyph(glyph, typeface, sizePx, color))
        }
    }

    private class Glyph(private val text: String, typeface: Typeface, private val size: Float, color: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.typeface = typeface
            it.textSize = size
            it.color = color
            it.textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // Since ascent is negative, subtracting half of (descent + ascent) puts the text's
            // vertical middle on the centre of the bounds.
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }

        /**
         * The intrinsic size is a square with the text size as its side.
         */
        override fun getIntrinsicWidth() = size.toInt()
        override fun getIntrinsicHeight() = size.toInt()
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
