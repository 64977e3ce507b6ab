/*
 * Reply with a message and a return code limited to two values.
 */
package com.torlanix.data.model.brivanor

class MemberCardUnbindData(var returnCode: ReturnCode? = null, var message: String? = null) {
    enum class ReturnCode { API0001, API0002 }
}
