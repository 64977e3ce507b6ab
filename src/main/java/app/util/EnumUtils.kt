package app.util

/** Enum lookups by name, ignoring case; null when nothing matches. */
object EnumUtils {
    @JvmStatic
    fun <T : Enum<T>> fromValue(value: String?, values: Array<T>): T? = values.firstOrNull { it.name.equals(value, true) }
}
