package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberCardsDetailRequestBody(
    @SerializedName("ShopId") val shopId: Int = 0,
    @SerializedName("MembershipCardCodes") val codes: List<String> = emptyList(),
)
