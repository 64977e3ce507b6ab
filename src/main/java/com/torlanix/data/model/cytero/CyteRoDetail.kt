package com.torlanix.data.model.cytero

import com.torlanix.data.model.gson.TorlanixDate

/** An e-coupon (CyteRo) as the member holds it. */
class CyteRoDetail(
    @JvmField var Id: Long = 0,
    @JvmField var SlaveId: Long = 0,
    @JvmField var Name: String? = null,
    @JvmField var StartDateTime: TorlanixDate? = null,
    @JvmField var EndDateTime: TorlanixDate? = null,
    @JvmField var IsUsed: Boolean = false,
    @JvmField var TypeDef: String? = null,
    @JvmField var CouponTotalCount: Int = 0,
)
