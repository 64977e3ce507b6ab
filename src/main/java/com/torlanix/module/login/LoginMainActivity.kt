package com.torlanix.module.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.CallbackDispatcher
import app.login.DataSink
import app.main.R
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

/**
 * The sign-in screens. Started with a Facebook or LINE access token (EXTRA_ACCESS_TOKEN, EXTRA_LOGIN_TYPE)
 * of a member who is not signed up yet, it opens the sign-up.
 */
class LoginMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_main_activity)
        val scroll = findViewById<LoginScrollView>(R.id.login_scroll)
        // When the keyboard resizes the screen, the focused field is scrolled back into view.
        scroll.onLayoutChangedListener = CallbackDispatcher(DataSink {
            val focused = scroll.findFocus() ?: return@DataSink
            val rect = android.graphics.Rect()
            focused.getDrawingRect(rect)
            scroll.offsetDescendantRectToMyCoords(focused, rect)
            if (rect.bottom > scroll.scrollY + scroll.height) scroll.scrollTo(0, rect.bottom - scroll.height)
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, SocialSignInRegisterFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN = "com.torlanix.login.access.token"
        const val EXTRA_LOGIN_TYPE = "com.torlanix.login.type"
    }
}
