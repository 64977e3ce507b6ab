package app.brivanor.rules

/** Whether presents are offered; switched off when the present check fails. */
object PresentRules {
    @JvmField
    var enabled = true
}
