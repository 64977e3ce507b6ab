package regularorder

/** A regular (repeat) order line with its delivery count choice. */
class RegularPurchaseWrapper(val deliveryInfo: DeliveryInfo) {
    class DeliveryInfo(val maxDeliveryCount: Int, var selectedMaxDeliveryCount: DeliveryCount? = null)

    class DeliveryCount(val maxDeliverCount: Int)
}
