package app.memberitems

import app.brivanor.MemberListItem

/** The member's orders by delivery state. */
class DeliveryStatusData(val waitForShippingCount: Int, val shippingCount: Int, val deliveryCount: Int) : MemberListItem
