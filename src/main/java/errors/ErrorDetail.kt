package errors

/** Where an error came from: the server, the step group and code, and the screen; shown as e.g. CyteRo-003-01. */
data class ErrorDetail(val serverType: ServerType, val group: String, val code: String, val source: ErrorSource) {
    enum class ServerType { CyteRo, O2OApi2 }

    enum class ErrorSource { CouponOfflineUse }

    override fun toString() = "$serverType-$group-$code"
}
