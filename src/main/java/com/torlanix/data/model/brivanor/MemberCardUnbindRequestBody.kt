package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberCardUnbindRequestBody(
    @SerializedName("ShopId") val shopId: Int = 0,
    @SerializedName("MembershipCardCode") val membershipCardCode: String = "",
)
