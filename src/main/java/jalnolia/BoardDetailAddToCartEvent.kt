/*
 * Reports the BoardDetailAddToCart event type as an add-to-cart flow, and keeps GaActionBase's
 * default label getters.
 */
package jalnolia

import sh.TrackingPageType

class BoardDetailAddToCartEvent : GaActionBase() {
    override val eventType: TrackingPageType
        get() = TrackingPageType.BoardDetailAddToCart

    override val isAddToCartFlow: Boolean
        get() = true
}
