package toggle

/** Whether the member zone asks for the member's birthday gift and tier card. */
object Toggle {
    @JvmField
    var birthdayEnabled = true

    @JvmStatic
    fun isBirthdayEnabled() = birthdayEnabled
}
