package app.productcard.binding

import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** What a product card shows of one sale page. */
data class ProductCardData(
    val salePageId: Int,
    val title: String,
    val imageUrls: List<String>,
    val imageUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal,
    val point: Int,
    val displayTags: List<Any>,
    val isSoldOut: Boolean,
    val isNotStarted: Boolean,
    val isFavorite: Boolean,
    val isAddToCartVisible: Boolean,
    val skuId: Int? = null,
    val productSource: app.cms.ProductSource? = null,
)
