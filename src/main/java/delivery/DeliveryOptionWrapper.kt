package delivery

import com.torlanix.data.model.shoppingcart.v4.DeliveryOption

/** A delivery option in the options list, under its delivery type; one option per type is chosen. */
class DeliveryOptionWrapper(val deliveryType: String, val option: DeliveryOption)
