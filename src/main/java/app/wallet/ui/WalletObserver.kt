/*
 * Observes one of three value types, chosen by kind, and forwards each non-null value to the
 * activity.
 */
package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.TokenErrorType
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletResultCode

class WalletObserver(
    private val activity: WalletActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 maps hasPasscode, and kind 1 the token error name, to a result code. Any
            // other kind passes a WalletResultCode straight to handle. Null values are ignored in
            // every case.
            0 -> (value as PasscodeState?)?.let {
                activity.onResultCode(WalletResultCode.fromCode(it.hasPasscode))
            }
            1 -> (value as TokenErrorType?)?.let {
                activity.onResultCode(WalletResultCode.fromCode(it.name))
            }
            else -> (value as WalletResultCode?)?.let { activity.handle(it) }
        }
    }

}
