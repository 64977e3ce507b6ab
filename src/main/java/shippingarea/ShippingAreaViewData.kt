package shippingarea

import option.ShippingAreaData

/** The areas a shipping-area popup lists. */
class ShippingAreaViewData(val areas: List<ShippingAreaData>)
