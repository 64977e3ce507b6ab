/*
 * Turns a CMS module's product into the ProductCardData a card shows, filling every field the
 * product does not carry with a fixed default, so such a card always starts as started, with add
 * to cart visible, no tags and no points.
 */
package app.productcard.binding

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.math.BigDecimal

/** What a card shows of a CMS module's product. */
object ProductCardMapper {
    /**
     * Lets Java callers reach the mapper as a plain static method.
     */
    @JvmStatic
    fun toProductCardData(product: CmsProduct, edge: CmsProductCardEdge, isFavorite: Boolean): ProductCardData {
        // An unparseable or missing price becomes 0, e.g. "12.5" gives 12.5 but "abc" gives 0.
        val price = product.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // A missing sale page id maps to 0, and the card is sold out only when statusDef is
        // exactly "SoldOut".
        return ProductCardData(
            product.salePageId ?: 0, product.title.orEmpty(), listOfNotNull(product.picUrl), product.picUrl.orEmpty(),
            price, product.suggestPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO, null, BigDecimal.ZERO, 0, emptyList(), product.statusDef == "SoldOut", false, isFavorite, true,
        )
    }
}
