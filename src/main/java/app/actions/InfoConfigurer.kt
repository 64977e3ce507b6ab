/*
 * Passes ActivityFlagsConfigurer to the holder's activity call, so that step carries the
 * flag-adding logic.
 */
package app.actions

import app.routeinfo.ApiServiceHolder

internal object InfoConfigurer : (ApiServiceHolder) -> Unit {
    override fun invoke(info: ApiServiceHolder) {
        info.activity(ActivityFlagsConfigurer)
    }
}
