package shop

object ShopSession {
    private val colorCode = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    /** Whether the text is a colour code Color.parseColor takes (#RRGGBB or #AARRGGBB). */
    @JvmStatic
    fun isColorCode(text: String?): Boolean = text != null && colorCode.matches(text)
}
