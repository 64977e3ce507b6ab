package app.cms.ui

/** A row of a category page: its data, view type and grid span. */
interface CmsItem<T> {
    val data: T
    val id: Any? get() = null

    fun getType(): Int

    fun getSpanSize(): Int?
}
