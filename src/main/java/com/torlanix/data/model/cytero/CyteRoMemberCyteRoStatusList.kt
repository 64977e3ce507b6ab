package com.torlanix.data.model.cytero

/** A member's state of one e-coupon. */
class CyteRoMemberCyteRoStatusList(
    var MemberCode: String? = null,
    var CyteRoId: Long = 0,
    var CyteRoSlaveId: Long = 0,
    var Status: String? = null,
)
