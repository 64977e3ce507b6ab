/*
 * A delivery store row: location id, nullable name and distance; deliveryStores holds a list of
 * these.
 */
package app.retailstore

data class ArrangeableLocationItem(val locationId: Long, val locationName: String?, val distance: Double)
