package app.coupon

/** A request for a short link to share [link]. */
class LinkRequest(val link: String)
