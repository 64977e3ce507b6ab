/*
 * Error callback that ignores the exception, wipes saved biometric preferences and stored cards,
 * then reports ResetBiometrics.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult

internal class ResetBiometricsOnError(
  private val session: WalletSession,
  private val onResult: (BiometricResult) -> Unit,
) : (Exception) -> Unit {
  override fun invoke(error: Exception) {
    session.biometricAuthenticator.clearPreferences()
    session.cardStorage.clear()
    onResult(BiometricResult.ResetBiometrics)
  }
}
