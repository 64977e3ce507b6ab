package gift

/** A gift of a cart line: its title and message. */
class ItemData(val title: String, val message: String)
