package app.salepage

/** A category in a list of categories; the selected one is marked. */
data class CategoryItem(val id: Int, val title: String, val isSelected: Boolean)
