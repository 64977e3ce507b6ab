package member

import android.content.Context
import app.cms.AppConfig

/** Whether someone is signed in as a member. */
class MemberStatus(private val context: Context) {
    fun isMember(): Boolean = AppConfig.getMemberId() != 0
}
