/*
 * Callable that routes to the point swap relay web view with an empty bundle. It navigates from
 * the host's context rather than the argument.
 */
package zenmetix

import android.content.Context
import android.os.Bundle
import router.RouteBuilder

class PointSwapNavigation(
    private val host: BrivaNorMapper
) : (Context) -> Unit {

    override fun invoke(it: Context) {
        RouteBuilder.build("com.torlanix.base.router.args.PointSwapRelayWebView", Bundle()).navigate(host.context, null)
    }
}
