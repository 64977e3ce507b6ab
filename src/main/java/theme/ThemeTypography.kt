package theme

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.main.AppContextHolder

/** Text sizes and fonts for Compose screens. */
object ThemeTypography {
    /** A size given in dp as text size, so it does not grow with the member's font scale. */
    @Composable
    fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

    /** The app's icon font. */
    fun iconFontFamily(): FontFamily = FontFamily(Typeface.createFromAsset(AppContextHolder.context.assets, "fonts/iconEditor.ttf"))
}
