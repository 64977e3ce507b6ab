package salepage

import coupon.CouponDialogFactory
import route.LinkRoute

/** A sale page (the product page) by its id. */
class SalePageRoute(salePageId: Int) : LinkRoute("torlanix://SalePage/$salePageId") {
    companion object {
        @JvmStatic
        fun create(factory: CouponDialogFactory, salePageId: Int) = SalePageRoute(salePageId)
    }
}
