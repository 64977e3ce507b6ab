package com.torlanix.module.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main.R
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

/**
 * The sign-in screens. Started with a Facebook or LINE access token (EXTRA_ACCESS_TOKEN, EXTRA_LOGIN_TYPE)
 * of a member who is not signed up yet, it opens the sign-up.
 */
class LoginMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_main_activity)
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
