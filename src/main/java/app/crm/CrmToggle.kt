package app.crm

/** Whether the shop's members have CRM tiers. */
object CrmToggle {
    @JvmField
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
