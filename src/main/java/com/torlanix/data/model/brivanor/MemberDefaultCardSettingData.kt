/*
 * Reply with a message and a two-value return code, compared by value.
 */
package com.torlanix.data.model.brivanor

data class MemberDefaultCardSettingData(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
) {
    enum class ReturnCode { API0001, API0002 }
}
