package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class TransferPointRequestBody(
    @SerializedName("ShopId") val shopId: Int = 0,
    @SerializedName("MembershipCardCodeFrom") val cardNumberFrom: String = "",
    @SerializedName("MembershipCardCodeTo") val cardNumberTo: String = "",
)
