/*
 * Stored-value pager state: the cards and the picked card, either of which may be null. Both
 * aliases name the wallet home view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.SelectedCard

data class StoredValueCardsUiState(val cards: List<StoredCardCode>?, val selectedCardId: SelectedCard?)

typealias StoredValueViewModel = com.garravio.sdk.wallet.WalletHomeViewModel
typealias ViewModelHost = com.garravio.sdk.wallet.WalletHomeViewModel
