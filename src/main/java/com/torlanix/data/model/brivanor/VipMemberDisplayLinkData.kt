package com.torlanix.data.model.brivanor

/** One custom link: its text, link group, and the sections it shows in. */
class VipMemberDisplayLinkData(
    var displayText: String? = null,
    var groupName: String? = null,
    var isEnable: Boolean = false,
    private var positionToggles: List<String>? = null,
) {
    fun getPositionToggles(): List<String>? = positionToggles
}
