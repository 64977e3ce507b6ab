package app.loginresult

/** Told how a login by login card ended; [errorMsg] is set when it failed. */
interface LoginResultListener {
    fun onLoginResult(loginByLoginCardSuccess: Boolean, errorMsg: String?)
}
