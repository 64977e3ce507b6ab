package app.announcement

/** Decides whether the backend forces the member out: it does when it sends a logout message. */
class ForceLogoutHandler {
    fun interface Callback {
        fun onResult(isForceLogOut: Boolean)
    }

    fun check(message: String?, callback: Callback) {
        callback.onResult(!message.isNullOrEmpty())
    }
}
