package app.api

/** The backend's return codes; API0001 is success. */
enum class ApiCode {
    API0001, Unknown;

    companion object {
        @JvmStatic
        fun from(code: String?): ApiCode = values().firstOrNull { it.name == code } ?: Unknown
    }
}
