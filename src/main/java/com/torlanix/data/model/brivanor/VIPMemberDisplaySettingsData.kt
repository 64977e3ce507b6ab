package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class VIPMemberDisplaySettingsData(
    @JvmField @SerializedName("IsShowLoyaltyPointInfo") val IsShowLoyaltyPointInfo: Boolean = false,
    @SerializedName("IsShowPointsToDollars") val isShowPointsToDollars: Boolean = false,
    @SerializedName("IsEnableStoredValue") val isEnableStoredValue: Boolean = false,
)
