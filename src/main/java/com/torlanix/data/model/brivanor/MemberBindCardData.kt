package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberBindCardData(
    @SerializedName("ReturnCode") val returnCode: ReturnCode? = null,
    @SerializedName("Data") val data: Data? = null,
    @SerializedName("Message") val message: String? = null,
) {
    enum class ReturnCode { API0001, API0002 }

    data class Data(@SerializedName("MembershipCardCode") val membershipCardCode: String? = null)
}
