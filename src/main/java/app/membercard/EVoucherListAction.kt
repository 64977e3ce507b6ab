/*
 * When invoked, opens the virtual product page in its e-voucher list mode. The mode travels as a
 * bundle built from VirtualProductArgs, and unlike the tracked actions no analytics event is sent.
 */
package app.membercard

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import router.Router

class EVoucherListAction(private val fragment: BrivaNorFragment) : () -> Unit {

    override fun invoke() {
        Router
            .buildRoute(
                "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                VirtualProductArgs(VirtualProductType.EVoucherList).toBundle()
            )
            .navigate(fragment.context, null)
    }
}
