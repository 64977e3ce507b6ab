/*
 * Immutable data holder pairing a card operation type and its validation rule with the rule value,
 * hint text, points-transfer flag and named custom column values.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

data class MemberCardOperationWrapper(
    val operationType: MembershipCardOperationType,
    val ruleType: MembershipCardOperationValidateRule,
    val ruleTypeValue: String,
    val operationHint: String,
    val isPointsTransfer: Boolean,
    val customColumns: List<CustomColumn>,
) {
    data class CustomColumn(
        val columnName: String,
        val value: String,
    )
}
