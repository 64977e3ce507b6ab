/*
 * On click, launches the view model's launcher with a ConfirmToPay WalletUrlInfo. The fields are
 * remapped: paymentId goes to token, isRetry to shouldVerify, isDefault to shouldWelcome and
 * walletName to payUrl.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class ConfirmToPayClick(
    private val viewModel: ConfirmToPayViewModel,
    private val paymentId: String,
    private val isRetry: Boolean,
    private val isDefault: Boolean,
    private val walletName: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.launcher.launch(
            WalletUrlInfo(
                token = paymentId,
                page = WalletPage.ConfirmToPay,
                shouldVerify = isRetry,
                shouldWelcome = isDefault,
                payUrl = walletName,
            ),
        )
    }
}
