/*
 * The four card operations: binding, removal, setting the default card and point transfer.
 */
package com.torlanix.data.model.brivanor

enum class MembershipCardOperationType { Binding, Remove, SetDefaultCard, TransferPoint }
