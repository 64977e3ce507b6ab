package tagdata

/** A tag chip. */
class TagItem(val id: Int, val name: String?)
