/*
 * A titled group of city areas; the view model's cityAreas holds a list of these.
 */
package app.retailstore

data class CityAreaGroup(val title: String?, val cityAreaList: List<CityAreaItem>)
