package login

import android.content.Context
import app.cms.AppConfig

/** Whether a member is signed in: a signed-in member has a member id. */
class LoginStatusChecker(context: Context) {
    val isLoggedIn: Boolean
        get() = AppConfig.getMemberId() != 0
}
