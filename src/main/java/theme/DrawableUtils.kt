/*
 * Turns an icon glyph stored as a string resource into a 16dp drawable that draws that text
 * centred in one colour. The state list holds it under an empty state set, which matches every
 * state, so the icon looks the same whatever the view's state.
 */
package theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue

/** Drawables made from icon glyphs (string resources) in a colour. */
object DrawableUtils {
    @JvmStatic
    fun createStateListDrawable(context: Context, iconRes: Int, color: Int): StateListDrawable {
        // 16dp in pixels, used as both text size and intrinsic size: at density 2.0 this is 32px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
        return StateListDrawable().apply { addState(intArrayOf(), GlyphDrawable(context.getString(iconRes), color, size)) }
    }

    private class GlyphDrawable(private val glyph: String, color: Int, private val size: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = size
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // to centre the glyph: ascent -30 and descent 8 put it 11px below centre.
            canvas.drawText(glyph, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }

        override fun getIntrinsicWidth(): Int = size.toInt()
        override fun getIntrinsicHeight(): Int = size.toInt()
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Translucent, since only the glyph's pixels are drawn.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
