package startup

/** Process-wide launch state: the launch type and whether a launch is still pending. */
class LaunchFlags(val type: Int) {
    var isPending = true

    companion object {
        @JvmField
        var instance: LaunchFlags? = null
    }
}
