package theme

/** Keys of the shop's custom theme colours. */
enum class ThemeColorKey {
    mainThemeColor,
    regularColor
}
