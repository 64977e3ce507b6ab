/*
 * Immutable state for the no-SMS section; the defaults mean unclicked, unrestricted, no countdown
 * text and callbacks that do nothing.
 */
package app.wallet.ui

internal data class NoReceiveSMSSectionState(
    val isNoReceiveSMSClicked: Boolean = false,
    val initCountdown: String? = null,
    val resendCountdown: String? = null,
    val restricted: Boolean = false,
    val resendVerification: () -> Unit = {},
    val onNoReceiveSMSClick: () -> Unit = {}
)
