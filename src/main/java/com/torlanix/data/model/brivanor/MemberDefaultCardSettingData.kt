package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberDefaultCardSettingData(
    @SerializedName("ReturnCode") val returnCode: ReturnCode? = null,
    @SerializedName("Message") val message: String? = null,
) {
    enum class ReturnCode { API0001, API0002 }
}
