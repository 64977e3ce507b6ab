package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class VIPMemberDisplaySettings(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: VIPMemberDisplaySettingsData? = null,
)
