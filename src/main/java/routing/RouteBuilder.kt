package routing

import dialog.CouponDialogFactory

/** The side bar's route. */
object RouteBuilder {
    fun build(factory: CouponDialogFactory) = factory.build(CouponDialogFactory.SIDE_BAR)
}
