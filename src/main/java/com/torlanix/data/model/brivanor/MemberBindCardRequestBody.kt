package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberBindCardRequestBody(
    @SerializedName("ShopId") val shopId: Int = 0,
    @SerializedName("MembershipCardCode") val membershipCardCode: String = "",
)
