package wallet

/**
 * token may be null. type selects which wallet action is launched.
 */
data class WalletLaunchInfo(
    val token: String?,
    val type: WalletAction,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean
)
