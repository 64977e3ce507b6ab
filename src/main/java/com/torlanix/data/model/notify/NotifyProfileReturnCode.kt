/*
 * A push-profile reply: ReturnCode plus a nullable Data whose switch list defaults to empty.
 */
package com.torlanix.data.model.notify

import com.torlanix.data.model.apiresponse.ReturnCode

class NotifyProfileReturnCode : ReturnCode() {
    @JvmField
    var Data: ProfileList? = null

    class ProfileList(@JvmField var APPPushProfileList: List<NotifyProfile> = emptyList())
}
