/*
 * isSelected is a var, so an item's selection changes in place.
 */
package app.retailstore

data class CityAreaItem(val id: Int, val title: String?, var isSelected: Boolean)
