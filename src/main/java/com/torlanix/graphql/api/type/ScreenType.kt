/*
 * Maps the schema's screen type strings to enum constants.
 */
package com.torlanix.graphql.api.type

/** The GraphQL schema's screen type. */
enum class ScreenType(val rawValue: String) {
    Home("Home"), SideBar("SideBar"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * An unknown string such as "Footer" gives UNKNOWN__ instead of throwing.
         */
        @JvmStatic
        fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
