package toolboxmodel

/** The kinds of shortcut that the floating toolbox offers. */
enum class ToolboxType(val value: String) {
    CUSTOMER_SERVICE("CustomerService"), STORE_LOCATOR("StoreLocator"), MEMBER_CARD("MemberCard"), SHARE("Share"),
    CUSTOM("Custom"), UNKNOWN("Unknown")
}

/** A shortcut of the floating toolbox: its kind, name, whether it is pinned, its link and icon. */
data class ToolboxModel(
    val type: ToolboxType,
    val customName: String?,
    val isPinned: Boolean,
    val linkUrl: String,
    val imageUrl: String?,
)
