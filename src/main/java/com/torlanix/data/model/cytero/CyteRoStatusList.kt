/*
 * Extends ReturnCode with member coupon statuses, empty rather than null by default.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.apiresponse.ReturnCode

class CyteRoStatusList : ReturnCode() {
    var MemberCyteRoStatusList: List<CyteRoMemberCyteRoStatusList> = emptyList()
}
