package com.linecorp.linesdk.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.clicks.ClickDispatcher

/**
 * Stand-in for the LINE SDK's login button (LINE sign-in can't be had here): a tap runs the listener the app set,
 * through the app's click dispatcher. The app's LINE button (LineLoginButton) is one.
 */
open class LoginButton(context: Context) : AppCompatButton(context) {
    init {
        setOnClickListener(null)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(ClickDispatcher(this, l))
    }

    companion object {
        @JvmStatic
        fun b(button: LoginButton, downstream: OnClickListener?, v: View) {
            downstream?.onClick(v)
        }
    }
}
