package catering

/** Settings of the catering modules: the reservation entry and the member's orders. */
class CateringReservationAttributes(val title: String? = null, val linkUrl: String? = null)

class CateringReservationOrdersAttributes(val title: String? = null)
