package walletui

import androidx.fragment.app.DialogFragment
import com.garravio.sdk.wallet.TokenErrorType
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletResultCode

/** Confirming a token error closes the wallet with that error as its result. */
class TokenErrorClickListener(private val dialog: DialogFragment, private val type: TokenErrorType) : () -> Unit {
    override fun invoke() = (dialog.requireActivity() as WalletActivity).finishWithResult(WalletResultCode.fromCode(type.name))
}
