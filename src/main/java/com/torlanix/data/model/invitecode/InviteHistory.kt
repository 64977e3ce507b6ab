package com.torlanix.data.model.invitecode

/** One member invited with the member's invite code. */
class InviteHistory(
    var promotionEngineId: Int? = null,
    var memberName: String? = null,
    var memberCellPhone: String? = null,
    var description: String? = null,
    var status: Status? = null,
    var campaign: Campaign? = null,
    var finishDateTime: com.torlanix.data.model.gson.TorlanixDate? = null,
)
