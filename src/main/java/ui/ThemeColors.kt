package ui

/** The shop's theme colours: a colour the theme overrides is swapped for the theme's own. */
class ThemeColors private constructor() {
    val overrides = mutableMapOf<Int, Int>()

    fun resolveColor(color: Int): Int = overrides[color] ?: color

    companion object {
        private val instance = ThemeColors()

        @JvmStatic
        fun getInstance() = instance
    }
}
