package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.SetupErrorEnum

/** Where a passcode setup screen gets its tokens from. */
interface GrantSource {
    fun readArguments(bundle: Bundle)
    suspend fun fetchAccessToken(passcode: String): Result<Pair<String, String>>
    suspend fun fetchUserToken(passcode: String): Result<Pair<String, String>>
    fun parseErrorCode(error: String): SetupErrorEnum
}
