package errorcode

/**
 * The error codes shown to the member: which server failed, the feature, and the step's code,
 * e.g. API-BRN-003.
 */
object ErrorCode {
    enum class ServerType(val code: String) { ApiServer("API"), CDN("CDN"), AWS("AWS") }

    enum class Feature(val code: String) { BrivaNor("BRN") }

    @JvmStatic
    fun build(serverType: ServerType, code: String, subCode: String?, feature: Feature): String =
        listOfNotNull(serverType.code, feature.code, code, subCode).joinToString("-")
}
