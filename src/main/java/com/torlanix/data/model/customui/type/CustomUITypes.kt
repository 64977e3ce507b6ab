package com.torlanix.data.model.customui.type

/** The screens whose bars the backend configures. */
enum class CustomUIScreenType(val value: String) {
    Home("Home"), SideBar("SideBar"), Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUIScreenType = values().find { it.value == value } ?: Unknown
    }
}

/** The parts of a screen: its header, footer or frequently-used strip. */
enum class CustomUIPageType(val value: String) {
    Header("Header"), Footer("Footer"), FrequentlyUsed("FrequentlyUsed"), Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUIPageType = values().find { it.value == value } ?: Unknown
    }
}

/** The kinds of section a page holds. */
enum class CustomUISectionType(val value: String) {
    BottomBarIcon("BottomBarIcon"), TopBarIcon("TopBarIcon"), ShopLogo("ShopLogo"), SearchBar("SearchBar"),
    SideBarIcon("SideBarIcon"), TopBarImage("TopBarImage"), Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUISectionType = values().find { it.value == value } ?: Unknown
    }
}

/** How a section's badge shows a count: as a dot, as the number, or not at all. */
enum class BadgeMode(val value: String) {
    None("None"), Dot("Dot"), Count("Count");

    companion object {
        @JvmStatic
        fun from(value: String?): BadgeMode = values().find { it.value == value } ?: None
    }
}
