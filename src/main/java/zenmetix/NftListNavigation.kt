/*
 * Callable that routes to the virtual product screen with the NFT list type in its bundle. It
 * ignores the context it is given and navigates from the host's context instead.
 */
package zenmetix

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductListType
import router.RouteBuilder

class NftListNavigation(
    private val host: BrivaNorMapper
) : (Context) -> Unit {

    override fun invoke(it: Context) {
        RouteBuilder.build(
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
            VirtualProductArgs(VirtualProductListType.NFTList).toBundle()
        ).navigate(host.context, null)
    }
}
