package shippingarea

import option.ShippingAreaData

/** A shipping area row of the cart. */
class ShippingAreaWrapper(val area: ShippingAreaData)
