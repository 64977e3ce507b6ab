/*
 * Activity result contract that opens WalletActivity with the input's settings as intent extras
 * and reads three string extras back into a WalletResult.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

internal class WalletContract : ActivityResultContract<WalletInput, WalletResult>() {
    override fun createIntent(
        context: Context,
        input: WalletInput
    ): Intent {
        val intent = Intent(context, WalletActivity::class.java)
            .apply {
                putExtra("walletMultiPass", input.multiPass)
                putExtra("walletLanding", input.landing.value)
                putExtra("shouldWalletVerify", input.shouldVerify())
                putExtra("shouldWalletWelcome", input.shouldWelcome())
            }
        // The two type checks are independent, so an input that is both kinds gets both sets of
        // extras; an empty pay URL is left out.
        if (input is WalletUrlInfo) {
            val payUrl = input.payUrl
            if (payUrl.isNotEmpty()) {
                intent.putExtra("paymentUrl", payUrl)
            }
        }
        if (input is StoredValueInput) {
            intent.putExtra("storedValueId", input.id)
            // The type is stored by its enum name as a string.
            intent.putExtra("storedValueIdType", input.type.name)
        }
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): WalletResult {
        // resultCode is ignored; a null intent or a missing extra yields an empty string for that
        // field.
        return WalletResult(
            resultCode = intent?.getStringExtra("walletResultCode") ?: "",
            redirectUrl = intent?.getStringExtra("walletRedirectUrl") ?: "",
            errorMessage = intent?.getStringExtra("walletErrorMessage") ?: ""
        )
    }
}
