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
}
