package app.brand

/** A product brand. */
data class Brand(val id: Int, val name: String)
