/*
 * Event carrying the transferred point amount and the card that received it.
 */
package app.brivanor.cardmanager

import java.math.BigDecimal

internal data class ShowTransferPointSuccessPopupEvent(
    val transferPoint: BigDecimal,
    val cardTransferTo: MemberCardItem
)
