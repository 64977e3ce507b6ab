package app.cms

/** The kind of page a list belongs to. */
enum class CmsType { Coupon }
