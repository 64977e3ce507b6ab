/*
 * Supplies passcode-update requests that need a grant code read from fragment arguments.
 * readArguments must run first, because both fetch methods throw IllegalArgumentException while
 * the grant is unset. Each fetch passes the passcode, stored access token, client id and grant to
 * its request inside runRequest.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeErrorType
import com.garravio.sdk.wallet.SetupErrorEnum
import com.garravio.sdk.wallet.WalletUser

internal class GrantExchanger(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser,
) : GrantSource {
    private var grantCode : String? = null
    override fun readArguments(bundle: Bundle) {
        // A bundle without grantCode fails here, so a missing argument shows up at setup rather
        // than at the first request.
        grantCode = bundle.getString("grantCode")
            ?: throw Exception("argument should have grant in it")
    }

    override suspend fun fetchAccessToken(passcode: String): Result<Pair<String, String>> {
        val grant = grantCode
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        return runRequest {
            CheckUpdatePasscodeSuspend(repo, accessToken, user.clientId, passcode, grant)()
        }
    }

    override suspend fun fetchUserToken(passcode: String): Result<Pair<String, String>> {
        val grant = grantCode
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        return runRequest {
            repo.updatePasscode(accessToken, user.clientId, passcode, grant)
        }
    }

    override fun parseErrorCode(error: String): SetupErrorEnum {
        // Matches the error text against type names ignoring case, so "passcodeincorrect" gives
        // PasscodeIncorrect; unmatched text and unlisted types end as UncaughtError.
        val errorType = PasscodeErrorType.entries.firstOrNull {
            error.equals(it.name, ignoreCase = true)
        } ?: PasscodeErrorType.SystemError
        return when (errorType) {
            PasscodeErrorType.UserStatusIncorrect -> SetupErrorEnum.UserStatusIncorrect
            PasscodeErrorType.PasscodeIncorrect -> SetupErrorEnum.PasscodeIncorrect
            PasscodeErrorType.PasscodeConfirmedIncorrect -> SetupErrorEnum.PasscodeConfirmedIncorrect
            PasscodeErrorType.PasscodeInvalid -> SetupErrorEnum.PasscodeInvalid
            else -> SetupErrorEnum.UncaughtError
        }
    }

}
