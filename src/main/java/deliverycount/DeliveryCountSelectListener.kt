package deliverycount

import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import option.ShippingAreaData
import regularorder.RegularPurchaseWrapper

/** Takes the delivery count picked in the dialog into the regular order and shows it. */
class DeliveryCountSelectListener(
    private val formatter: DeliveryCountFormatter,
    private val wrapper: RegularPurchaseWrapper,
    private val view: RegularPurchaseView,
) {
    fun onSelected(option: ShippingAreaData) {
        val count = option.value.toInt()
        wrapper.deliveryInfo.selectedMaxDeliveryCount = RegularPurchaseWrapper.DeliveryCount(count)
        view.countText.text = formatter.format(view.context, count)
    }
}
