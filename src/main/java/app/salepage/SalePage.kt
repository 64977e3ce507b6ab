/*
 * Immutable value holding one sale page's display data: id, title, prices as BigDecimal, pictures,
 * sale status, price display type and display tags. Only title, isDynamicPic, picList and picUrl
 * lack defaults and must always be passed.
 */
package app.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import datetime.DateTime
import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy cover all seventeen constructor properties.
 */
data class SalePage(
    val salePageId: Int = 0,
    val title: String?,
    val price: BigDecimal = BigDecimal.ZERO,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String? = null,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isSoldOut: Boolean = false,
    val isComingSoon: Boolean = false,
    val sellingStartDateTime: DateTime = DateTime(0L),
    val soldOutActionType: String? = "",
    val sellingQty: Int? = 0,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList()
)
