package router

import android.os.Bundle
import app.brand.route.BrandSalePageRoute
import com.torlanix.base.router.args.brands.BrandSalePageArg
import coupon.CouponDialogFactory

/** Builds routes by name, or for a sale page or a brand's sale pages. */
object RouteBuilder {
    /** The product page's route; its argument is the sale page id. */
    const val SALE_PAGE = "com.torlanix.base.router.args.SalePage"
    const val ARG_SALE_PAGE_ID = "salePageId"

    @JvmStatic
    fun build(router: Router, name: String, args: Bundle): Route = router.buildRoute(name, args)

    @JvmStatic
    fun build(name: String, args: Bundle): Route = Router.buildRoute(name, args)

    @JvmStatic
    fun build(factory: CouponDialogFactory, salePageId: Int): Route =
        Router.buildRoute(SALE_PAGE, Bundle().apply { putInt(ARG_SALE_PAGE_ID, salePageId) })

    @JvmStatic
    fun build(route: BrandSalePageRoute, arg: BrandSalePageArg): Route = Router.buildRoute(BrandSalePageRoute.NAME, arg.toBundle())
}
