/*
 * Holds a verification-code field's text, optional error type and callbacks, all defaulting to
 * empty or no-op.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ValidityType

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: ValidityType? = null,
    val onVerifyCodeChange: (String) -> Unit = {},
    val verify: () -> Unit = {},
)
