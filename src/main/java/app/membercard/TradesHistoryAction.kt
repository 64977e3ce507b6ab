/*
 * When invoked, opens the trades history web page, passing only the route name, and sends no
 * analytics event.
 */
package app.membercard

import router.Router

class TradesHistoryAction(private val fragment: BrivaNorFragment) : () -> Unit {

    override fun invoke() {
        Router
            .buildRoute(
                "com.torlanix.base.router.args.TradesHistoryWebFragment"
            ).navigate(
                fragment.context,
                null
            )
    }
}
