package searchmodel

/** A row of the search screen: its kind (0 header, 1 history, 2 hot keywords, 3 more, 4 suggestion, 5 clear) and data. */
class SearchItem<T>(private val viewType: Int, private val data: T) {
    fun getViewType(): Int = viewType
    fun getData(): T = data
}
