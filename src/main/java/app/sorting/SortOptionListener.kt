package app.sorting

import app.option.SelectableOption

/** Told which sort option the user picked. */
interface SortOptionListener {
    fun onSelected(category: SelectableOption)
}
