/*
 * Extends ReturnCode with a nullable coupon detail in Data.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.apiresponse.ReturnCode

class MemberCouponSetupReturnData : ReturnCode() {
    var Data: CyteRoDetail? = null
}
