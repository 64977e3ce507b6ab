/*
 * Extends ReturnCode with a nullable list of coupon details.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.apiresponse.ReturnCode

/** The shop's e-coupons. */
class CyteRoShopCyteRoList : ReturnCode() {
    @JvmField
    var Data: List<CyteRoDetail>? = null
}
