package theme

import android.graphics.Color

/** The app's built-in theme colours, used while no custom theme is set. */
object ThemeColors {
    const val DEFAULT_COLOR = "#E8475C"

    @JvmStatic
    fun getDefaultColor(): Int = Color.parseColor(DEFAULT_COLOR)
}
