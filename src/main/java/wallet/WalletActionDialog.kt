/*
 * Builds an AlertDialog whose custom title holds two check boxes and a URL field, and whose items
 * are the action labels. Picking an item sends the action and both check states to onItemClick
 * through WalletItemClickListener.
 */
package wallet

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import main.R
import util.layoutInflater

class WalletActionDialog constructor(
    context: Context,
    val onItemClick: (WalletAction, Boolean, Boolean) -> Unit,
) {
    val builder = AlertDialog.Builder(context)
    /**
     * The listener looks up this list by the clicked position and then matches each label against
     * the same literal strings, so renaming or reordering a label here needs the same change
     * there.
     */
    val actions = listOf("管理", "儲值", "支付", "支付條碼", "檢查", "設定", "開啟網址")

    init {
        val v =
            context.layoutInflater().inflate(R.layout.hidden_custom_wallet_title, null)

        val makeSwitchingTitle = v.findViewById<CheckBox>(R.id.welcome_check)
        val makeDirectTitle = v.findViewById<CheckBox>(R.id.verify_check)
        val editUrl = v.findViewById<EditText>(R.id.wallet_url)

        this.builder.setCustomTitle(v)

        // The argument order puts verify_check before welcome_check, which sets the order of the
        // two booleans passed to onItemClick.
        this.builder.setItems(
            this.actions.toTypedArray(),
            WalletItemClickListener(this, editUrl!!, makeDirectTitle!!, makeSwitchingTitle!!)
        )
    }
}
