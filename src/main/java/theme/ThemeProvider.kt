package theme

import androidx.compose.ui.graphics.Color

/** The shop's theme colours for Compose screens. */
object ThemeProvider {
    fun colors(): Colors = Colors

    object Colors {
        fun primaryColor(): Color = Color(ThemeManager.getInstance().getThemeColor())
    }
}
