package app.wallet.ui

/** What an SMS verification screen asks of its flow (activation or forgotten passcode). */
interface VerificationUseCase<T : VerificationResult> {
    val result: androidx.lifecycle.LiveData<T>
    suspend fun resendVerificationRequest(method: String)
    suspend fun verifyCodeWithTimer(code: String, method: String)
}
