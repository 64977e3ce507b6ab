/*
 * Extends ReturnCode with a coupon verification result in Data.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.apiresponse.ReturnCode

class CyteRoVerify : ReturnCode() {
    /**
     * Data starts as an empty VerifyData rather than null, so its ids read 0 and its codes null
     * until filled.
     */
    var Data: VerifyData = VerifyData()

    /**
     * The three custom verification codes sit beside IsUsingCustomVerificationCode, which defaults
     * to false.
     */
    class VerifyData(
        var CyteRoId: Long = 0,
        var CyteRoSlaveId: Long = 0,
        var CyteRoCode: String? = null,
        var BarCodeTypeDef: String? = null,
        var VipMemberBarCode: String? = null,
        var IsUsingCustomVerificationCode: Boolean = false,
        var CyteRoCustomVerificationCode1: String? = null,
        var CyteRoCustomVerificationCode2: String? = null,
        var CyteRoCustomVerificationCode3: String? = null,
        var UsingDateTime: String? = null,
        var ExchangeLocationId: Long = 0,
    )
}
