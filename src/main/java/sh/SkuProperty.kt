/*
 * Holds one SKU's id, property name set, prices, quantity limits and visibility flag.
 */
package sh

import java.math.BigDecimal

data class SkuProperty(
    val skuId: Long,
    val propertyNameSet: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean
)
