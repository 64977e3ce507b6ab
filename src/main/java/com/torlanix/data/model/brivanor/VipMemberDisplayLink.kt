package com.torlanix.data.model.brivanor

/** The shop's custom links of the member zone. */
class VipMemberDisplayLink(var returnCode: String? = null, data: List<VipMemberDisplayLinkData>? = null) {
    @get:JvmName("dataList")
    var data: List<VipMemberDisplayLinkData>? = data

    fun getData(): List<VipMemberDisplayLinkData>? = data
}
