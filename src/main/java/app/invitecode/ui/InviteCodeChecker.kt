package app.invitecode.ui

import android.content.Context
import app.cms.AppConfig
import app.label.ContentLabel

/** Whether the shop runs invite-a-friend for the signed-in member. */
class InviteCodeChecker(private val context: Context) {
    fun isAvailable(): Boolean = AppConfig.getMemberId() != 0 && AppConfig.hasFeature(ContentLabel.Referee)
}
