package app.wallet.ui

/** The outcome of a verification code check. */
interface VerificationResult {
    val isSuccess: Boolean
}
