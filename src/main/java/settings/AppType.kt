package settings

/** The kind of app this build is: a shop, or the Px retail-store app. */
enum class AppType {
    Shop, Px;

    companion object {
        @JvmStatic
        fun from(name: String?): AppType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Shop
    }
}
