package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.main.AppContextHolder
import app.main.ColorRes

/**
 * The shop's custom theme: colour strings by ThemeColorKey name, set from the shop's custom UI
 * settings. Custom theming is on once any colour is set.
 */
class ThemeManager private constructor() {
    private val colors = mutableMapOf<String, String>()

    fun setColors(values: Map<String, String>) {
        colors.clear()
        colors.putAll(values)
    }

    fun isCustomThemeEnabled(): Boolean = colors.isNotEmpty()

    fun getColor(key: String): String? = colors[key]

    private fun custom(key: ThemeColorKey): Int? = colors[key.name]?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    private fun res(colorRes: Int): Int = ContextCompat.getColor(AppContextHolder.context, colorRes)

    /** The main theme colour: the custom one, else the default. */
    fun getThemeColor(): Int = custom(ThemeColorKey.mainThemeColor) ?: res(ColorRes.default_main_theme_color)

    fun getMainThemeColor(shopColor: Int, defaultRes: Int): Int =
        custom(ThemeColorKey.mainThemeColor) ?: if (shopColor != 0) shopColor else res(defaultRes)

    fun getDarkenThemeColor(color: Int, darkenRes: Int): Int =
        custom(ThemeColorKey.mainThemeColor)?.let { ColorUtils.blendARGB(it, Color.BLACK, 0.2f) } ?: color

    fun getSubThemeColor(shopColor: Int, defaultRes: Int): Int = if (shopColor != 0) shopColor else res(defaultRes)

    /** The custom colour of the key (the fallback when it is malformed); a key the theme lacks gives the theme's own colour. */
    fun getColorByKey(key: String, customFallback: Int, defaultRes: Int): Int =
        colors[key]?.let { runCatching { Color.parseColor(it) }.getOrNull() ?: customFallback } ?: res(defaultRes)

    fun resolveBackgroundColor(color: Int): Int = if (isCustomThemeEnabled()) Color.WHITE else color

    fun resolveHighlightColor(color: Int): Int = custom(ThemeColorKey.mainThemeColor) ?: color

    fun resolveTagColor(color: Int): Int = color

    fun resolveTagTextColor(color: Int): Int = custom(ThemeColorKey.mainThemeColor) ?: color

    /** A tag in the theme colour: a white box with a frame in that colour. */
    fun applyTagStyle(textView: TextView) {
        val shape = GradientDrawable()
        shape.setStroke(1, getThemeColor())
        shape.setColor(Color.WHITE)
        textView.setTextColor(getThemeColor())
        textView.background = shape
    }

    fun getBackgroundDrawable(context: Context): Drawable = ColorDrawable(ContextCompat.getColor(context, ColorRes.bg_body))

    /** The custom main colour while a custom theme is set, else the given colour. */
    fun getThemeColor(color: Int): Int =
        colors[ThemeColorKey.mainThemeColor.name]?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() } ?: color

    /** The primary colour: the custom main colour, else the shop's colour, else the default. */
    fun getPrimaryColor(shopColor: Int): Int = getThemeColor(
        if (shopColor != 0) shopColor else androidx.core.content.ContextCompat.getColor(app.main.AppContextHolder.context, app.main.ColorRes.default_main_theme_color)
    )

    /** The shop's colour of the given resource: the custom main colour while one is set. */
    fun getColor(shopId: Int, colorRes: Int): Int =
        getThemeColor(androidx.core.content.ContextCompat.getColor(app.main.AppContextHolder.context, colorRes))

    /** A button in the shop's main colour while a custom theme is set. */
    fun applyButtonStyle(button: android.widget.Button) {
        custom(ThemeColorKey.mainThemeColor)?.let { button.setBackgroundColor(it) }
    }

    fun applyTextStyle(text: TextView) {
        custom(ThemeColorKey.mainThemeColor)?.let { text.setTextColor(it) }
    }

    /** The shop's main colour in place of the given text colour, while a custom theme is set. */
    fun getTextColor(color: Int): Int = custom(ThemeColorKey.mainThemeColor) ?: color
    /** The shop's main colour in place of the given one, while a custom theme is set. */
    fun tint(color: Int): Int = custom(ThemeColorKey.mainThemeColor) ?: color

    fun resolveColor(color: Int): Int = tint(color)
    fun getHighlightColor(color: Int): Int = tint(color)
    fun getEmphasisTextColor(color: Int): Int = tint(color)
    fun getSecondaryTextColor(color: Int): Int = color
    fun getDecorateColor(): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(getThemeColor(), 0x1A)

    /** A notice badge in the theme colour: white text on a filled badge. */
    fun setEmphasisNoticeStyle(view: android.widget.TextView) {
        view.setTextColor(Color.WHITE)
        view.background = android.graphics.drawable.GradientDrawable().apply { cornerRadius = 24f; setColor(getThemeColor()) }
    }

    /** A notice badge outlined in the theme colour. */
    fun setGeneralNoticeStyle(view: android.widget.TextView) {
        view.setTextColor(getThemeColor())
        view.background = android.graphics.drawable.GradientDrawable().apply { cornerRadius = 24f; setStroke(2, getThemeColor()) }
    }

    fun setButtonStyle(button: android.widget.Button) {
        button.setTextColor(Color.WHITE)
        button.background = android.graphics.drawable.GradientDrawable().apply { cornerRadius = 8f; setColor(getThemeColor()) }
    }

    /** Text on the theme's buttons. */
    fun getButtonTextColor(): Int = android.graphics.Color.WHITE

    /** The theme's button: the custom main colour, else the app's default button colour. */
    fun getButtonBackground(context: android.content.Context): android.graphics.drawable.Drawable =
        android.graphics.drawable.ColorDrawable(
            colors[ThemeColorKey.mainThemeColor.name]?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
                ?: androidx.core.content.ContextCompat.getColor(context, app.main.ColorRes.cart_button_background),
        )

    companion object {
        /** Colours already resolved by the screens, by key. */
        @JvmField
        val colorCache: MutableMap<String, String?> = mutableMapOf()

        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }

    /** A text button in the shop's main colour while a custom theme is set. */
    fun applyTextButtonTheme(text: TextView) = applyTextStyle(text)

    /** A filled button in the shop's main colour while a custom theme is set. */
    fun applyButtonTheme(button: TextView) {
        custom(ThemeColorKey.mainThemeColor)?.let { button.setBackgroundColor(it) }
    }
}
