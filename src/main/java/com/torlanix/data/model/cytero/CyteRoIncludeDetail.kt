/*
 * Extends ReturnCode with a nullable coupon detail named CyteRoDetail.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.apiresponse.ReturnCode

class CyteRoIncludeDetail : ReturnCode() {
    var CyteRoDetail: CyteRoDetail? = null
}
