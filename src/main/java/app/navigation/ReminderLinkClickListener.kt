/*
 * On tap, records a tracking event named by the reminder's title, then opens the reminder's link
 * from the controller's activity.
 */
package app.navigation

import android.view.View
import app.telrinex.reminder.ReminderMessages
import com.torlanix.px.telrinex.TelriNexReminderController
import navigation.NavigationHelper

/** Opens the reminder's link. */
class ReminderLinkClickListener(
    private val controller: TelriNexReminderController,
    private val message: ReminderMessages.ReminderMessage
) : View.OnClickListener {
    override fun onClick(v: View) {
        controller.trackEvent(message.title)
        NavigationHelper.openLink(controller.activity, message.linkUrl, false)
    }
}
