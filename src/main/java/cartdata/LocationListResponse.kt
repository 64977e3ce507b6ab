package cartdata

/** The cart's pickup store as its info row reads it. */
class LocationListResponse(val result: Any?)
