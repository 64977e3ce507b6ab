package app.api

/** Parameters that later backend requests carry, such as the session token from the online certification. */
class RequestParams {
    var sessionToken: String? = null
}
