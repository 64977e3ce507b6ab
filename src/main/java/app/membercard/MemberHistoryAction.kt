/*
 * When invoked, records an analytics event for the member history entry and then opens history.
 * The event is sent before navigation, built from the action, member category and history label
 * strings.
 */
package app.membercard

import analytics.AnalyticsTracker
import app.main.StringRes
import launcher.ActivityLauncher
import navigation.NavigationHelper

class MemberHistoryAction(private val fragment: BrivaNorFragment) : () -> Unit {

    override fun invoke() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.sendEvent(
            fragment.context.getString(
                StringRes.ga_ui_action
            ),
            fragment.context.getString(
                StringRes.ga_member
            ),
            fragment.context.getString(
                StringRes.ga_member_history
            )
        )

        val context = fragment.context
        // The launcher from NavigationHelper must be an ActivityLauncher, or this cast throws
        // ClassCastException.
        val historyActivityLauncher =
            NavigationHelper.historyLauncher() as ActivityLauncher
        historyActivityLauncher.launch(context)
    }
}
