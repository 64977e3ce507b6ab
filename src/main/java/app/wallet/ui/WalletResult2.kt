/*
 * Outcome of a wallet call: success data, a failure with error data, a shared token error, or an
 * exception.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.TokenErrorType

sealed interface WalletResult2<out R> {
    data class Success<T>(val data: T) : WalletResult2<T>
    data class Fail(val errorData: ErrorData) : WalletResult2<Nothing>
    data class SharedFail(val sharedErrorCode: TokenErrorType) : WalletResult2<Nothing>
    data class Error(val exception: Exception) : WalletResult2<Nothing>
}
