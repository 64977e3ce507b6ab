package app.login.dialog

/** A card code as the list of codes the card detail request takes. */
object CardListUtils {
    @JvmStatic
    fun toCodeList(code: String?): List<String> = listOfNotNull(code?.takeIf { it.isNotEmpty() })
}
