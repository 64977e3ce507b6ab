package featureswitch

/** Whether the member zone lists the promotions of the member's tier. */
object BrivaNorFeatureSwitch {
    @JvmField
    var isEnabled = true
}
