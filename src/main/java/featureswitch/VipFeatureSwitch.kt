package featureswitch

/** Whether the member zone shows the member's CRM tier. */
object VipFeatureSwitch {
    @JvmField
    var enabled = true

    @JvmStatic
    fun isEnabled() = enabled
}
