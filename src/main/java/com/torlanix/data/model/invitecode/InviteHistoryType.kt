package com.torlanix.data.model.invitecode

/** Which invites a history request lists; typeName is what the request sends. */
enum class InviteHistoryType(val typeName: String) {
    Processing("Processing"),
    End("End"),
}
