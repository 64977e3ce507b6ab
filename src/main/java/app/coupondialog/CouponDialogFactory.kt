package app.coupondialog

/** The app's route factory, as the invite screen names it. */
object CouponDialogFactory
