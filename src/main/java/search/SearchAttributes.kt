package search

/** Settings of the search module: the hint of its box. */
class SearchAAttributes(val hint: String? = null)
