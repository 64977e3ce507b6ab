package com.torlanix.data.model.cms.model.data

import app.cms.model.CmsItem
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/** The member's card as a card image: its name, number and background picture. */
data class MemberCard(val name: String, val number: String, val bgImageUrl: String)

/** The member-card module's row (type 21): the card, the member's tier and name, and its light or dark look. */
data class CmsMemberCard(
    val displaySettingsData: VIPMemberDisplaySettingsData,
    val memberTierName: String,
    val crmMemberTier: CrmMemberTier,
    val memberName: String,
    val memberCard: MemberCard,
) : CmsItem {
    override val type = 21
    var isLightTheme = true
    val bgImageUrl: String?
        get() = memberCard.bgImageUrl
}
