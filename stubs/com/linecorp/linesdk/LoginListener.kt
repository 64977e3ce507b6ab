package com.linecorp.linesdk

import com.linecorp.linesdk.auth.LineLoginResult

/**
 * Stand-in for the LINE SDK's login listener (LINE sign-in can't be had here): told how a LINE
 * sign-in through [LineLogin] ended.
 */
interface LoginListener {
    fun onLoginSuccess(result: LineLoginResult)
    fun onLoginFailure(result: LineLoginResult?)
}
