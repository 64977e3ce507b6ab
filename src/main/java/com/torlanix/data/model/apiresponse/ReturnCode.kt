package com.torlanix.data.model.apiresponse

/** The backend's reply envelope: a ReturnCode (API0001 = success) and a message. */
open class ReturnCode {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null
}
