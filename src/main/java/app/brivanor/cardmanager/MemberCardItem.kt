/*
 * One member card row's display data. The card manager view model finds cards by code, takes the
 * default Normal card as the points target, and reads point to decide whether to offer a transfer.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import java.math.BigDecimal

data class MemberCardItem(
    val type: CardManagerAdapter.ViewType,
    val code: String,
    val title: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val isOnline: Boolean,
    val canCustomizeCode: Boolean,
    val point: BigDecimal?,
    val pointsToDollars: BigDecimal?,
    val displayLoyaltyInfo: Boolean,
    val showPointsToDollars: Boolean,
    val canBeUnbound: Boolean,
    val walletAmount: BigDecimal?,
    val isWalletEnabled: Boolean,
)
