/*
 * Adds one fixed flag value to the given activity options each time it is invoked.
 */
package app.actions

import app.routing.ActivityOptions

internal object ActivityFlagsConfigurer : (ActivityOptions) -> Unit {
    override fun invoke(activity: ActivityOptions) {
        activity.addFlags(8519680)
    }
}
