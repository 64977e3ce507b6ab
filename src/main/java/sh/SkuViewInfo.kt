/*
 * Gathers what is shown for one sale page's SKU selection: current and min/max prices, per-SKU
 * properties, option groups, images, points-pay pairs and two display flags. SkuProperty, SkuGroup
 * and SkuImage values each carry a propertyNameSet string, which is the field they have in common.
 */
package sh

import java.math.BigDecimal

data class SkuViewInfo(
    val salePageId: Long,
    val shopCategoryId: Int,
    val title: String,
    val realTimePrice: BigDecimal,
    val realTimeSuggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val skuPropertySetList: List<SkuProperty>,
    val skuGroups: List<SkuGroup>,
    val imageList: List<SkuImage>,
    val pointsPayPairs: List<PointsPayPair>,
    val isBackInStockAlertProduct: Boolean,
    val isShowStockQty: Boolean,
) {

    companion object {
        /**
         * Default instance with zero ids and prices, a blank title, empty lists and both flags
         * false, so callers can hold a non-null SkuViewInfo without real data.
         */
        val EMPTY = SkuViewInfo(
            salePageId = 0,
            shopCategoryId = 0,
            title = "",
            realTimePrice = BigDecimal.ZERO,
            realTimeSuggestPrice = BigDecimal.ZERO,
            minPrice = BigDecimal.ZERO,
            maxPrice = BigDecimal.ZERO,
            minSuggestPrice = BigDecimal.ZERO,
            maxSuggestPrice = BigDecimal.ZERO,
            skuPropertySetList = emptyList(),
            skuGroups = emptyList(),
            imageList = emptyList(),
            pointsPayPairs = emptyList(),
            isBackInStockAlertProduct = false,
            isShowStockQty = false,
        )
    }
}
