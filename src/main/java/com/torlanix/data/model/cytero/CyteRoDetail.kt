package com.torlanix.data.model.cytero

import com.torlanix.data.model.gson.TorlanixDate

/** An e-coupon (CyteRo) as the member holds it. */
class CyteRoDetail(
    var Id: Long = 0,
    var SlaveId: Long = 0,
    var Name: String? = null,
    var StartDateTime: TorlanixDate? = null,
    var EndDateTime: TorlanixDate? = null,
    var IsUsed: Boolean = false,
    var TypeDef: String? = null,
    var CouponTotalCount: Int = 0,
)
