package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MembershipCardMeta(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<Meta>? = null,
) {
    data class Meta(
        @SerializedName("Id") val id: Long = 0,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("ImageUrl") val imageUrl: String? = null,
    )
}
