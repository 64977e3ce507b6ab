package apierror

/** A failed request as the error screen shows it: where, how, the reply and the display code. */
data class ApiErrorInfo(
    val url: String,
    val method: String,
    val httpCode: Int,
    val body: String,
    val errorCode: String,
)
