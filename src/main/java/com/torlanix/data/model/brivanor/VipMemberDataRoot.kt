/*
 * Extends the shared ReturnCode with a nullable member record in datum.
 */
package com.torlanix.data.model.brivanor

import com.torlanix.data.model.apiresponse.ReturnCode

class VipMemberDataRoot : ReturnCode() {
    var datum: VipMemberData? = null
}
