/*
 * Decides how the user confirms removing a member card. If the view model's Remove operation
 * allows point transfer and the card can be unbound, it shows a transfer popup. That popup carries
 * the card's points and the target card's code and title, and it is wired for both
 * transfer-and-unbind and plain unbind. In every other case it shows a generic confirmation popup
 * with a localized title and confirm button. Each listener gets the fragment, the card and its own
 * popup, so it can act and then dismiss that popup.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import app.main.StringRes2
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import java.math.BigDecimal

/**
 * 移除會員卡之執行動作
 */
class RemoveCardAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        val op = fragment.viewModel.getOperation(MembershipCardOperationType.Remove)
        // A missing operation or a false transfer flag falls through to the plain confirmation
        // branch.
        if (op?.isPointsTransfer == true && card.canBeUnbound) {
            // 解绑会员卡 并且移轉點數
            val targetCard = fragment.viewModel.targetCard
            val unbindAndTransferPopup = UnbindAndTransferPointMemberCardPopup()
            val bundle = Bundle()
            // A card with no points is sent as zero. A missing target card gives an empty code and
            // title.
            bundle.putSerializable("arg_point", card.point ?: BigDecimal.ZERO)
            bundle.putString("arg_card_code", targetCard?.code.orEmpty())
            bundle.putString("arg_card_title", targetCard?.title.orEmpty())
            unbindAndTransferPopup.arguments = bundle
            unbindAndTransferPopup.unbindAndTransferListener = UnbindCardAction(fragment, card, unbindAndTransferPopup)
            unbindAndTransferPopup.unbindListener = UnbindCardDismissAction(fragment, card, unbindAndTransferPopup)
            unbindAndTransferPopup.show(fragment.parentFragmentManager, "UnbindAndTransferPointMemberCardPopup")
        } else {
            val title = fragment.requireContext().getString(StringRes2.member_card_manager_unbind_popup_title)
            val buttonText = fragment.requireContext().getString(StringRes2.member_card_manager_unbind_popup_confirm_text)

            val customPopup = NormalCustomPopup()
            val bundle = Bundle()
            bundle.putString("arg_title", title)
            bundle.putString("arg_message", "")
            bundle.putString("negative_btn_text", "")
            bundle.putString("positive_btn_text", buttonText)
            customPopup.arguments = bundle
            // Confirming hands the card to ConfirmCardAction. Cancelling only closes the popup.
            customPopup.confirmListener = ConfirmCardAction(fragment, card, customPopup)
            customPopup.cancelListener = DismissPopupAction(customPopup)
            customPopup.show(
                fragment.parentFragmentManager,
                "NormalCustomDialog"
            )
        }
    }
}
