package com.linecorp.linesdk.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.clicks.ClickDispatcher
import com.linecorp.linesdk.LineLogin
import com.linecorp.linesdk.LoginListener

/**
 * Stand-in for the LINE SDK's login button (LINE sign-in can't be had here): a tap signs in through
 * [LineLogin] with [channelId], then runs the listener the app set.
 */
class LoginButton(context: Context) : AppCompatButton(context) {
    var channelId: String? = null
    private var loginListener: LoginListener? = null

    init {
        setOnClickListener(null)
    }

    fun setLoginListener(listener: LoginListener) {
        loginListener = listener
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(ClickDispatcher(this, l))
    }

    companion object {
        @JvmStatic
        fun b(button: LoginButton, downstream: OnClickListener?, v: View) {
            button.loginListener?.let { LineLogin.login(button.channelId, it) }
            downstream?.onClick(v)
        }
    }
}
