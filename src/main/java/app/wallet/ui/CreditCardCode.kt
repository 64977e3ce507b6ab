/*
 * Immutable display data for one saved card: brand, bank, default, expiry and instalment flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand

internal data class CreditCardCode(
    val uuid: String,
    val cardType: CardBrand?,
    val bank: String,
    val isDefault: Boolean,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean,
)
