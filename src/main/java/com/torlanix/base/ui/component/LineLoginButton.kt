package com.torlanix.base.ui.component

import android.content.Context
import android.view.View
import app.clicks.ClickDispatcher
import com.linecorp.linesdk.LineLogin
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.widget.LoginButton

/** The app's LINE sign-in button, a LINE SDK login button: a tap signs in with LINE, then runs the listener the caller set. */
class LineLoginButton(context: Context, channelId: String?, listener: LoginListener) : LoginButton(context) {
    val lineClickListener = View.OnClickListener { LineLogin.login(channelId, listener) }

    init {
        setOnClickListener(null)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(ClickDispatcher(this, l))
    }
}
