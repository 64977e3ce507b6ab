/*
 * Immutable record of a result code, redirect URL and error message.
 */
package app.wallet.ui

data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String
)
