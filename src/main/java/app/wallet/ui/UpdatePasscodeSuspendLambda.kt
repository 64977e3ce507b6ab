/*
 * Changes a passcode through the repository's API service, sending the user and device IDs inside
 * a PasscodeRequest.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeCallback
import com.garravio.sdk.wallet.PasscodeRequest

suspend fun WalletRepo.updatePasscode(oldPasscode: String, newPasscode: String, userId: String, deviceId: String) = api.service().updatePasscode(oldPasscode, newPasscode, PasscodeRequest(userId, true, PasscodeCallback(deviceId)))
