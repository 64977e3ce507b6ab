package com.torlanix.data.model.brivanor

/** The member's VIP profile items, each a column name and its value. */
class VipMemberItemData(var returnCode: String? = null, var datum: Datum = Datum()) {
    class Datum(var members: List<VipMemberItemCommon> = emptyList())
}
