/*
 * Same flow as the history action, but for member messages. It sends an analytics event for the
 * notify entry, then asks NavigationHelper for a launcher of the MemberMessage notification type
 * and starts it with the fragment's context.
 */
package app.membercard

import analytics.AnalyticsTracker
import app.main.StringRes
import com.torlanix.notify.NotifyType
import launcher.ActivityLauncher
import navigation.NavigationHelper

class MemberNotifyAction(private val fragment: BrivaNorFragment) : () -> Unit {

    override fun invoke() {
        val tracker =
            AnalyticsTracker.getInstance()
        tracker.sendEvent(
            fragment.context.getString(
                StringRes.ga_ui_action
            ),
            fragment.context.getString(
                StringRes.ga_member
            ),
            fragment.context.getString(
                StringRes.ga_member_notify
            )
        )

        val context = fragment.context
        // The returned launcher must be an ActivityLauncher; otherwise invoke throws
        // ClassCastException.
        val launcher = NavigationHelper.notifyLauncher(
            NotifyType.MemberMessage
        ) as ActivityLauncher
        launcher.launch(context)
    }
}
