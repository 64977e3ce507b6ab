/*
 * Collects bitmaps from the image flow, sets the owner's member card to a light or dark theme, and
 * republishes parsed cards through the owner's callback. Palette analyses the bottom half of the
 * bitmap, and its dominant color, defaulting to the theme color, is converted to HSL. Lightness
 * above 0.5 means light, and a null bitmap counts as light.
 */
package app.cms.membercard

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import theme.ThemeManager
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

class ThemeCollector(
    private val owner: MemberCardModuleDataUpdater,
) : FlowCollector<Bitmap?> {

    override suspend fun emit(bitmap: Bitmap?) {
        val isLightTheme =
            if (bitmap != null) {
                val palette = Palette
                    .from(bitmap)
                    .setRegion(0, bitmap.height / 2, bitmap.width, bitmap.height)
                    .generate()
                val color = palette.getDominantColor(
                    ThemeManager.getInstance().getThemeColor()
                )
                // Convert the dominant color from HSV to HSL and use its lightness
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                val hue = hsv[0]
                val saturation = hsv[1]
                val value = hsv[2]
                // Example: white has s=0 and v=1, giving lightness 1 (light); pure red has s=1 and
                // v=1, giving 0.5 (not light).
                val lightness = (2f - saturation) * value / 2f
                val hsl = floatArrayOf(
                    hue,
                    if (lightness != 0f && lightness != 1f) (value - lightness) / min(lightness, 1 - lightness) else 0f,
                    lightness,
                )
                hsl[2] > 0.5f
            } else {
                true
            }
        // This is set before parsing so each CmsMemberCardParser sees the new flag.
        owner.memberCard.isLightTheme = isLightTheme
        val moduleIndexes = owner.moduleIndexes
        val updateData = owner.updateModuleData
        updateData.invoke(
            moduleIndexes,
            buildList {
                owner.moduleResponses.forEach { moduleResponse ->
                    val memberCard = CmsMemberCardParser(owner.memberCard).parse(moduleResponse).firstOrNull()
                    if (memberCard != null) {
                        add(memberCard)
                    }
                }
            }
        )
    }
}
