package memberinfo

import java.math.BigDecimal

/** The member zone's header: the member's photo or name, default card, points and stamps. */
data class MemberPersonalInfo(
    val name: String? = null,
    val card: CardSelection? = null,
    val point: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val stampPointCount: Int? = null,
) {
    data class CardSelection(val id: Long, val code: String, val imageUrl: String)
}
