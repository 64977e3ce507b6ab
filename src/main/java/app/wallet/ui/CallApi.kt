package app.wallet.ui

import com.garravio.sdk.wallet.TokenErrorType
import kotlin.coroutines.cancellation.CancellationException

/** Turns a server answer into a WalletResult2: token errors are shared, other codes fail, exceptions are errors. */
suspend fun <T> callApi(block: suspend () -> WalletResponse<T>): WalletResult2<T> = try {
    val response = block()
    val tokenError = TokenErrorType.values().firstOrNull { it.name == response.code }
    @Suppress("UNCHECKED_CAST")
    when {
        response.code == "Success" -> WalletResult2.Success(response.data as T)
        tokenError != null -> WalletResult2.SharedFail(tokenError)
        else -> WalletResult2.Fail(ErrorData(response.code, response.message))
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    WalletResult2.Error(e)
}

suspend fun <T> callVerificationApi(block: suspend () -> WalletResponse<T>): WalletResult2<T> = callApi(block)

/** A passcode token request as a Result of (access token, user token); a failure carries the error code. */
@Suppress("UNCHECKED_CAST")
suspend fun runRequest(block: suspend () -> Any?): Result<Pair<String, String>> =
    when (val result = callApi { block() as WalletResponse<PasscodeToken> }) {
        is WalletResult2.Success -> Result.success(result.data.accessToken to result.data.userToken)
        is WalletResult2.Fail -> Result.failure(Exception(result.errorData.code))
        is WalletResult2.SharedFail -> Result.failure(Exception(result.sharedErrorCode.name))
        is WalletResult2.Error -> Result.failure(result.exception)
    }
