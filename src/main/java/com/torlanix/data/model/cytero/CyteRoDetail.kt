package com.torlanix.data.model.cytero

/** An e-coupon (CyteRo) as the member holds it. */
class CyteRoDetail(
    var Id: Long = 0,
    var SlaveId: Long = 0,
    var Name: String? = null,
    var StartDateTime: String? = null,
    var EndDateTime: String? = null,
    var IsUsed: Boolean = false,
)
