/*
 * A short name for the wallet UI's verification use case, fixed to VerificationResult.
 */
package wallet

typealias VerificationUseCase = app.wallet.ui.VerificationUseCase<app.wallet.ui.VerificationResult>
