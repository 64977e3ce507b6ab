package censor

/** Whether the app runs in censor mode, in which the censor manager holds state to reset on exit. */
object CensorState {
    @JvmField
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
