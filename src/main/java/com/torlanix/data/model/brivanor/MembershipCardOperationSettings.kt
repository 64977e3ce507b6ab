/*
 * Settings for each operation type: whether it is enabled, which validate rule applies and with
 * what value, a hint, a points-transfer flag and extra named custom columns.
 */
package com.torlanix.data.model.brivanor

data class MembershipCardOperationSettings(
    val returnCode: String? = null,
    val data: List<OperationSetting>? = null,
) {
    data class OperationSetting(
        val operationType: MembershipCardOperationType? = null,
        val isEnabled: Boolean = false,
        val validateRule: MembershipCardOperationValidateRule? = null,
        val validateRuleValue: String? = null,
        val hint: String? = null,
        val isPointsTransfer: Boolean = false,
        val customColumns: List<CustomColumn>? = null,
    )

    data class CustomColumn(
        val columnName: String = "",
        val value: String = "",
    )
}
