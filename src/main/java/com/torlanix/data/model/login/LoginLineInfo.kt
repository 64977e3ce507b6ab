package com.torlanix.data.model.login

/** The shop's LINE official account channel. */
class LoginLineInfo(var returnCode: String? = null, var data: Data? = null) {
    class Data(var loginChannelId: String? = null)
}
