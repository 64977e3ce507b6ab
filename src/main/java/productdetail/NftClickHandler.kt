/*
 * On tap, opens the virtual product page with the NFT description type, routed by a class name
 * string and started from the presenter's context.
 */
package productdetail

import android.view.View
import app.router.RouteFactory
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType

class NftClickHandler(private val holder: CouponDialogPresenter) : (View) -> Unit {
    override fun invoke(view: View) {
        RouteFactory.create("com.torlanix.base.router.args.virtualproduct.VirtualProduct", VirtualProductArgs(VirtualProductType.NFTDescription).toBundle()).navigate(holder.context, null)
    }
}
