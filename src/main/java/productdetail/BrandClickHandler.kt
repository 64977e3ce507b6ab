/*
 * Handles a brand tap in a product row by opening that brand's sale page, then recording an
 * analytics click event.
 */
package productdetail

import analytics.AnalyticsTracker
import app.brand.Brand
import app.brand.route.BrandSalePageRoute
import app.main.StringRes2
import app.navigation.NavigationDataFactory
import app.navigation.PageType
import app.product.model.ProductBrandElement
import router.RouteBuilder
import com.torlanix.base.router.args.brands.BrandSalePageArg

class BrandClickHandler(private val holder: BrandViewHolder, private val element: ProductBrandElement) : (Brand) -> Unit {
    override fun invoke(brand: Brand) {
        RouteBuilder.build(BrandSalePageRoute, BrandSalePageArg(brand.id, brand.name, null)).navigate(holder.itemView.context, null)
        val context = holder.itemView.context
        val almostBuyName = element.salePageId
        // The navigation data points at the brand sale page list, keyed by the brand id as text.
        val navData = NavigationDataFactory().create(PageType.BrandSalePageList, brand.id.toString(), "", -1)
        // The event names the related-brand action on the sale page screen and carries the brand
        // id, the brand name and the element's sale page id.
        AnalyticsTracker.getInstance().sendClickEvent(context.getString(StringRes2.fa_salepage_related_brand), brand.id, brand.name, context.getString(StringRes2.fa_sale_page), almostBuyName, navData)
    }
}
