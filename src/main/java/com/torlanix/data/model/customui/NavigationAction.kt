/*
 * Maps configured action strings to navigation targets, falling back to None.
 */
package com.torlanix.data.model.customui

/** Where a tap on a configured bar icon leads. */
enum class NavigationAction(val value: String) {
    None("None"), NavToHome("NavToHome"), NavToSearch("NavToSearch"), NavToMember("NavToMember"),
    NavToFavorite("NavToFavorite"), NavToShoppingCart("NavToShoppingCart"), NavToCoupon("NavToCoupon"),
    NavToSidebar("NavToSidebar"), NavToCustomUrl("NavToCustomUrl"), NavToBarcodeScanner("NavToBarcodeScanner");

    companion object {
        /**
         * Matching is exact and case-sensitive: "NavToHome" gives NavToHome, while null, an
         * unknown value or "navtohome" all give None.
         */
        @JvmStatic
        fun from(value: String?): NavigationAction = values().find { it.value == value } ?: None
    }
}
