/*
 * Two validate rules: MembershipCardCode or SuffixMembershipCardCode.
 */
package com.torlanix.data.model.brivanor

enum class MembershipCardOperationValidateRule { MembershipCardCode, SuffixMembershipCardCode }
