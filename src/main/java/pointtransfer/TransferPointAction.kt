package pointtransfer

import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** Confirms the transfer: hands the chosen card's number to the sheet's listener. */
class TransferPointAction(
    private val sheet: CardPointTransferBottomSheet,
    private val item: TransferPointItem,
    private val dialog: NormalCustomPopup,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        sheet.listener?.invoke(item.cardNumber)
    }
}
