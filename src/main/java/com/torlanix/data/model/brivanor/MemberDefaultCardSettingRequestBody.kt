package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberDefaultCardSettingRequestBody(
    @SerializedName("ShopId") val shopId: Int = 0,
    @SerializedName("MembershipCardCode") val membershipCardCode: String = "",
)
