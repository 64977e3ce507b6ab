package app.routeinfo

import app.routing.ActivityOptions

/** A route's settings, which configurers fill in before it is followed. */
class ApiServiceHolder {
    val activityOptions = ActivityOptions()

    fun activity(configure: (ActivityOptions) -> Unit) {
        configure(activityOptions)
    }
}
