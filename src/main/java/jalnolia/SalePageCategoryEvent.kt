/*
 * Reports the SalePageCategory event type and flags it as an add-to-cart flow.
 */
package jalnolia

import sh.TrackingPageType

class SalePageCategoryEvent : GaActionBase() {
    override val eventType: TrackingPageType
        get() = TrackingPageType.SalePageCategory

    override val isAddToCartFlow: Boolean
        get() = true
}
