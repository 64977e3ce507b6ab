package proxy

import operation.ApiOperation
import operation.CouponDialogPresenter
import operation.SidebarItemFactory
import java.util.concurrent.Callable

/** A GraphQL client: prepares the call that runs an operation. */
interface ApiProxy {
    fun <D : ApiOperation.Data, T, V : ApiOperation.Variables> invoke(
        request: CouponDialogPresenter<D, T, V>,
    ): Callable<SidebarItemFactory<T>>
}
