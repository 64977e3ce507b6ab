package app.pointlist

/** A list of point-exchange coupons. */
class PointListView {
    /** What the list reports to. */
    interface Callback
}
