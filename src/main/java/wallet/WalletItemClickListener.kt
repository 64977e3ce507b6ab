/*
 * Turns a click on the wallet dialog's item list into a WalletAction. It reads the URL field and
 * both check boxes at click time and passes them to the dialog's onItemClick callback.
 */
package wallet

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import com.garravio.sdk.wallet.MembershipCardType

internal class WalletItemClickListener(
    private val manager: WalletActionDialog,
    private val walletUrl: EditText,
    private val verifyCheck: CheckBox,
    private val welcomeCheck: CheckBox
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The dialog is dismissed before the action runs, including when no action matches.
        dialogInterface.dismiss()
        val action = manager.actions[which]
        // The field's current text is read on each click, but only the StoredValue, Pay and
        // OpenUrl actions use it.
        val input = walletUrl.text.toString()
        // Maps the selected menu label to its wallet action
        val walletAction = when (action) {
            "儲值" -> WalletAction.StoredValue(input, MembershipCardType.MembershipCard)
            "支付" -> WalletAction.Pay(input)
            "檢查" -> WalletAction.Check
            "管理" -> WalletAction.Manage
            "設定" -> WalletAction.Settings
            "支付條碼" -> WalletAction.PaymentCode
            "開啟網址" -> WalletAction.OpenUrl(input)
            else -> null
        }

        // A label with no mapping gives null, and then onItemClick is not called at all.
        if (walletAction != null) {
            manager.onItemClick(
                walletAction,
                verifyCheck.isChecked,
                welcomeCheck.isChecked
            )
        }
    }
}
