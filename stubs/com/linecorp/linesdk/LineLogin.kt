package com.linecorp.linesdk

import com.linecorp.linesdk.auth.LineAccessToken
import com.linecorp.linesdk.auth.LineCredential
import com.linecorp.linesdk.auth.LineLoginResult
import java.util.UUID

/**
 * Stand-in for a LINE sign-in (the LINE app and its login server can't be had here): signs in at once
 * with a new access token, as if the member had agreed in the LINE app.
 */
object LineLogin {
    fun login(channelId: String?, listener: LoginListener) {
        if (channelId.isNullOrEmpty()) {
            listener.onLoginFailure(null)
        } else {
            listener.onLoginSuccess(LineLoginResult(LineCredential(LineAccessToken("line-" + UUID.randomUUID()))))
        }
    }
}
