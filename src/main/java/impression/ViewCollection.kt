package impression

/** The sale pages a list has shown since it was last cleared, for impression counts. */
class ViewCollection {
    val seen = linkedSetOf<Int>()

    fun add(salePageId: Int) = seen.add(salePageId)

    fun clear() = seen.clear()
}
