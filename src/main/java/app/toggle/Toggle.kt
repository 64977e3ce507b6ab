package app.toggle

/** Whether the member's card (its BrivaNor id) is shown. */
object Toggle {
    @JvmField
    var displayBrivaNorEcoId = true

    @JvmStatic
    fun getDisplayBrivaNorEcoId(): Boolean = displayBrivaNorEcoId
}
