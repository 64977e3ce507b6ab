/*
 * Starts point transfer for a tapped card by running the TransferPoint operation through the view
 * model. The action lists the other cards from the adapter and turns that list into JSON with the
 * shared Gson instance. It passes the JSON and the card's points to a bottom sheet shown on the
 * activity's fragment manager. The sheet's listener is a CardPointTransferAction bound to the
 * source card.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import api.CartJsonParser
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import java.math.BigDecimal
import pointtransfer.TransferPointItem

/**
 * 開啟換點功能
 */
class TransferPointClickAction(private val fragment: MemberCardManagerFragment) : (MemberCardItem) -> Unit {
    override fun invoke(wrapper: MemberCardItem) {
        // Only Normal items other than the tapped card are offered, and the one at index 0 is
        // preselected. For example, with A and B (Normal) and C (another type) and A tapped, the
        // list holds only B, selected. With no other normal card the list is empty. Missing points
        // are sent as zero.
        fragment.viewModel.runOperation(
            operationType = MembershipCardOperationType.TransferPoint,
            action = { _: MembershipCardOperationSettings.OperationSetting ->
                // Other normal cards can receive the points; the first one is preselected
                val cardList = fragment.cardManagerAdapter.items
                    .filter { it.type == CardManagerAdapter.ViewType.Normal && it.code != wrapper.code }
                    .mapIndexed { index, bindCardItem ->
                        TransferPointItem(
                            brandName = bindCardItem.title,
                            cardNumber = bindCardItem.code,
                            isSelected = index == 0
                        )
                    }
                val transferPoint = wrapper.point ?: BigDecimal.ZERO
                val bottomSheet = CardPointTransferBottomSheet()
                val bundle = Bundle()
                bundle.putString("arg_card_list", CartJsonParser.gson.toJson(cardList))
                bundle.putSerializable("arg_transfer_point", transferPoint)
                bottomSheet.arguments = bundle
                bottomSheet.listener = CardPointTransferAction(fragment, wrapper, bottomSheet)
                bottomSheet.show(fragment.requireActivity().supportFragmentManager, "CardPointTransferBottomSheet")
            }
        )
    }
}
