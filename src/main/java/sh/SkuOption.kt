/*
 * Pairs an option's display name with its property name set string.
 */
package sh

data class SkuOption(val name: String, val propertyNameSet: String)
