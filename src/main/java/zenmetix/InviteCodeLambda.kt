/*
 * Adapter that ignores the given Context and navigates to the invite code route using the mapper's
 * context and null arguments.
 */
package zenmetix

import android.content.Context
import router.toRoute
import routes.RouteTable

internal class InviteCodeLambda(
    private val mapper: BrivaNorMapper,
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        RouteTable.toRoute("com.torlanix.base.router.args.InviteCodeFragment")
            .navigate(mapper.context, null)
    }
}
