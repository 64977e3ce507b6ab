/*
 * Return code and message around a nullable invite history list.
 */
package com.torlanix.data.model.invitecode

class InviteHistoryResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var inviteHistoryList: InviteHistoryList? = null,
)
