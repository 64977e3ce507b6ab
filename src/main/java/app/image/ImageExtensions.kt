/*
 * Gives the default for a null string, else the string itself.
 */
package app.image

fun String?.orDefault(default: String): String = this ?: default
