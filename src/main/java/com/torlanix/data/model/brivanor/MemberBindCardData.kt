/*
 * Reply to binding a card: a two-value return code, a message and an optional card code.
 */
package com.torlanix.data.model.brivanor

class MemberBindCardData(var returnCode: ReturnCode? = null, var message: String? = null) {
    enum class ReturnCode { API0001, API0002 }

    var data: Data? = null

    class Data(var membershipCardCode: String? = null)
}
