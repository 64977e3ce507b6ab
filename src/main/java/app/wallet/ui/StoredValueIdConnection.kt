/*
 * Pairs a stored-value id string with its membership card type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType

data class StoredValueIdConnection(
    val idType: MembershipCardType,
    val id: String
)
