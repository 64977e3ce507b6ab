package salepage

import java.math.BigDecimal

/** A sale page as the brand page lists it. */
data class SalePageInfo(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean,
)
