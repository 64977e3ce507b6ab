package com.torlanix.data.model.brand

/** The member's points in the brand's outer (partner) programme. */
class OuterPoint(
    @JvmField val ReturnCode: String? = null,
    @JvmField val Message: String? = null,
    @JvmField val Point: Int = 0,
    @JvmField val ExpireDate: String? = null,
)
