package com.torlanix.product.sku

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import sh.PointsPayPair
import sh.SkuGroup
import sh.SkuImage
import sh.SkuOption
import sh.SkuProperty
import sh.SkuViewInfo
import java.math.BigDecimal

/**
 * The spec dialog's view of a sale page: one group per spec dimension (major) with the values its
 * shown SKUs have there, in order; a SKU's propertyNameSet is its values joined with ":".
 */
fun SalePageWrapper.toSkuViewInfo(): SkuViewInfo {
    val info = salePageInfo
    val skus = skuPropertySetList.map {
        SkuProperty(it.SaleProductSKUId.toLong(), it.PropertyNameSet.orEmpty(), it.Price ?: price, it.SuggestPrice ?: suggestPrice,
            it.SellingQty, it.OnceQty, it.StockQty, it.IsShow)
    }
    val shown = skus.filter { it.isShow }
    val groups = info.MajorList.orEmpty().mapIndexed { index, major ->
        val values = shown.mapNotNull { it.propertyNameSet.split(":").getOrNull(index) }.distinct()
        SkuGroup(major.Title.orEmpty(), values.map { SkuOption(it, it) })
    }
    val prices = shown.map { it.price }.ifEmpty { listOf(price) }
    val suggestPrices = shown.map { it.suggestPrice }.ifEmpty { listOf(suggestPrice) }
    return SkuViewInfo(
        salePageId = salePageId.toLong(),
        shopCategoryId = shopCategoryId,
        title = title.orEmpty(),
        realTimePrice = price,
        realTimeSuggestPrice = suggestPrice,
        minPrice = prices.minOrNull() ?: BigDecimal.ZERO,
        maxPrice = prices.maxOrNull() ?: BigDecimal.ZERO,
        minSuggestPrice = suggestPrices.minOrNull() ?: BigDecimal.ZERO,
        maxSuggestPrice = suggestPrices.maxOrNull() ?: BigDecimal.ZERO,
        skuPropertySetList = skus,
        skuGroups = groups,
        imageList = mainImageList.map { SkuImage(it.PicUrl.orEmpty(), "") },
        pointsPayPairs = info.PointsPayPairsList.orEmpty().map { PointsPayPair(it.PairsPoints, it.PairsPrice ?: BigDecimal.ZERO) },
        isBackInStockAlertProduct = soldOutActionType.equals("BackInStockAlert", true),
        isShowStockQty = true,
    )
}

/** The shown SKU whose values are the chosen ones (one per group, in group order), or null. */
fun SkuViewInfo.findSku(chosen: List<String?>): SkuProperty? {
    if (chosen.size != skuGroups.size || chosen.any { it == null }) return null
    val set = chosen.joinToString(":")
    return skuPropertySetList.firstOrNull { it.isShow && it.propertyNameSet == set }
}
