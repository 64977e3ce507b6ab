/*
 * Lists the pages from which an add-to-cart or buy action can be tracked, and maps each one to an
 * analytics label read from Android string resources. A caller picks the constant for the
 * originating page and calls getAddToCartTypeForFA with a Context, which is used only to resolve
 * the resource.
 */
package sh

import android.content.Context
import app.main.R

enum class TrackingPageType {
    AddToCart,
    BuyNow,
    ShoppingCartAddToCart,
    PromotionDetail,
    WishListAddToCart,
    SalePageCategory,
    BoardDetailAddToCart,
    TagCategoryAddToCart,
    SalePageListHistory,
    SearchResult,
    ProductPageRelatedProduct,
    ProductPageSmartTagProduct,
    CyteRoDetail,
    ShippingFeeCyteRoDetail,
    InfoModuleAlbum,
    InfoModuleArticle,
    InfoModuleVideo,
    CmsMainPage,
    CmsHiddenPage,
    CmsCustomPage,
    HotSaleRankingList,
    BackInStockAlertList,
    Unknown;

    /**
     * Each branch returns at once from context.getString. PromotionDetail and Unknown have no
     * branch, so they reach else and give an empty string; callers must accept a blank label. For
     * example, SearchResult resolves R.string.fa_search.
     */
    fun getAddToCartTypeForFA(context: Context): String {
        when (this) {
            // BuyNow and AddToCart share the sale page label, so this value alone cannot tell them
            // apart.
            TrackingPageType.BuyNow -> return context.getString(R.string.fa_sale_page)
            TrackingPageType.AddToCart -> return context.getString(R.string.fa_sale_page)
            TrackingPageType.ShoppingCartAddToCart -> return context.getString(R.string.fa_shopping_cart)
            TrackingPageType.WishListAddToCart -> return context.getString(R.string.fa_wish_list)
            TrackingPageType.SalePageCategory -> return context.getString(R.string.fa_sale_page_category)
            TrackingPageType.BoardDetailAddToCart -> return context.getString(R.string.fa_staff_board_detail)
            TrackingPageType.TagCategoryAddToCart -> return context.getString(R.string.fa_tag_category)
            TrackingPageType.SalePageListHistory -> return context.getString(R.string.fa_sale_page_history)
            TrackingPageType.SearchResult -> return context.getString(R.string.fa_search)
            // Related and smart-tag products on a product page also report the sale page label
            // rather than a label of their own.
            TrackingPageType.ProductPageRelatedProduct -> return context.getString(R.string.fa_sale_page)
            TrackingPageType.ProductPageSmartTagProduct -> return context.getString(R.string.fa_sale_page)
            TrackingPageType.CyteRoDetail -> return context.getString(R.string.fa_e_coupon_detail)
            TrackingPageType.ShippingFeeCyteRoDetail -> return context.getString(R.string.fa_shipping_coupon_detail)
            TrackingPageType.InfoModuleArticle -> return context.getString(R.string.fa_article_detail)
            TrackingPageType.InfoModuleAlbum -> return context.getString(R.string.fa_album_detail)
            TrackingPageType.InfoModuleVideo -> return context.getString(R.string.fa_video_detail)
            TrackingPageType.CmsMainPage -> return context.getString(R.string.fa_home)
            TrackingPageType.CmsHiddenPage -> return context.getString(R.string.fa_hidden_page)
            TrackingPageType.CmsCustomPage -> return context.getString(R.string.fa_custom_page)
            TrackingPageType.HotSaleRankingList -> return context.getString(R.string.fa_hot_sale_ranking)
            TrackingPageType.BackInStockAlertList -> return context.getString(R.string.fa_back_in_stock_view_type)
            else -> return ""
        }
    }
}
