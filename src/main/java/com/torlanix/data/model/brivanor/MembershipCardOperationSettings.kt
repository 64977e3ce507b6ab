package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MembershipCardOperationSettings(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<OperationSetting>? = null,
) {
    data class OperationSetting(
        @SerializedName("OperationType") val operationType: MembershipCardOperationType? = null,
        @SerializedName("IsEnabled") val isEnabled: Boolean = false,
        @SerializedName("ValidateRule") val validateRule: MembershipCardOperationValidateRule? = null,
        @SerializedName("ValidateRuleValue") val validateRuleValue: String? = null,
        @SerializedName("Hint") val hint: String? = null,
        @SerializedName("IsPointsTransfer") val isPointsTransfer: Boolean = false,
        @SerializedName("CustomColumns") val customColumns: List<CustomColumn>? = null,
    )

    data class CustomColumn(
        @SerializedName("ColumnName") val columnName: String = "",
        @SerializedName("Value") val value: String = "",
    )
}
