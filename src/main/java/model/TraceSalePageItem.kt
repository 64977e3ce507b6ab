/*
 * Models a favourite sale page of the member, and builds a list of them from the favourites
 * query's results, one item per favourite in the same order.
 */
package model

import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

/** A favourite sale page of the member; [itemId] is the sale page the favourite is for. */
data class TraceSalePageItem(
    val traceId: Int?,
    val itemId: Int?,
    val salePageId: Int?,
    val title: String?,
    val imageUrl: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val point: Int?,
    val displayTagGroups: List<String>?,
    val category: String?,
) {
    companion object {
        fun fromFavorites(favorites: List<FavoriteListQuery.Favorite>) = favorites.map {
            // itemId and salePageId both take the favourite's salePageId. Prices are converted
            // with toBigDecimal and the display type goes through PriceDisplayType.from; a null
            // value stays null.
            TraceSalePageItem(
                it.traceId, it.salePageId, it.salePageId, it.title, it.picUrl, it.price?.toBigDecimal(),
                it.suggestPrice?.toBigDecimal(), it.priceDisplayType?.let(PriceDisplayType::from), it.pairsPrice?.toBigDecimal(),
                it.point, it.displayTags, it.categoryName,
            )
        }
    }
}
