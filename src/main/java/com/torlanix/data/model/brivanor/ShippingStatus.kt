package com.torlanix.data.model.brivanor

/** The member's orders by delivery state. */
class ShippingStatus(var returnCode: String? = null, var data: Counts? = null) {
    class Counts(var waitForShippingCount: Int = 0, var shippingCount: Int = 0, var deliveryCount: Int = 0)
}
