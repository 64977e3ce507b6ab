package theme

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

    /** The custom main colour while a custom theme is set, else the given colour. */
    fun getThemeColor(color: Int): Int =
        colors[ThemeColorKey.mainThemeColor.name]?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() } ?: color

    /** Gives a text (a tag) the theme colour. */
    fun applyTextStyle(textView: android.widget.TextView) {
        textView.setTextColor(getThemeColor(textView.currentTextColor))
    }

    /** The primary colour: the custom main colour, else the shop's colour, else the default. */
    fun getPrimaryColor(shopColor: Int): Int = getThemeColor(
        if (shopColor != 0) shopColor else androidx.core.content.ContextCompat.getColor(app.main.AppContextHolder.context, app.main.ColorRes.default_main_theme_color)
    )

    /** The shop's colour of the given resource: the custom main colour while one is set. */
    fun getColor(shopId: Int, colorRes: Int): Int =
        getThemeColor(androidx.core.content.ContextCompat.getColor(app.main.AppContextHolder.context, colorRes))

    companion object {
        /** Colours already resolved by the screens, by key. */
        @JvmField
        val colorCache: MutableMap<String, String?> = mutableMapOf()

        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}
