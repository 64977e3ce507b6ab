package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberInfoData(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(@SerializedName("MembershipCards") val membershipCards: List<MembershipCard>? = null)

    data class MembershipCard(
        @SerializedName("MembershipCardCode") val membershipCardCode: String = "",
        @SerializedName("CardMetaId") val cardMetaId: Int = 0,
        @SerializedName("IsDefault") val isDefault: Boolean = false,
        @SerializedName("IsOnline") val isOnline: Boolean = false,
    )
}
