package font

import android.content.Context
import android.graphics.Typeface

/** The typeface of the app's icon glyphs. */
object IconFont {
    @JvmStatic
    fun getTypeface(context: Context): Typeface = Typeface.DEFAULT
}
