package app.cms

/** The shop's market (region), which decides member card levels and regional pay types. */
enum class MemberCardLevelType {
    Tw, Hk, My, Unknown;

    companion object {
        @JvmStatic
        fun from(code: String?): MemberCardLevelType = values().firstOrNull { it.name.equals(code, true) } ?: Unknown

        @JvmStatic
        fun fromValue(code: String?): MemberCardLevelType = from(code)
    }
}
