package app.logincard

import android.content.Context

/** The login card shown on the login screen. */
class LoginCardView(context: Context) : BaseLoginCardView(context)
