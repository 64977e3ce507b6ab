package app.brivanor.rules

import carditem.MemberCardItem
import com.torlanix.brivanor.MemberStatus

/** Rules of the member zone's member levels. */
object MemberLevelRules {
    /** The open-card gift is news to members who have not become VIP yet. */
    @JvmStatic
    fun shouldShowOpenCardNotice(status: String?): Boolean =
        MemberStatus.getMemberStatusLevelByMemberStatus(status) < MemberStatus.Vip.getMemberStatusLevel()

    /** A tier whose level has no renewal conditions never ends. */
    @JvmStatic
    fun isInfiniteLevel(tier: MemberCardItem.Tier?, card: MemberCardItem.CurrentMemberCard?): Boolean {
        val level = card?.MemberCardList?.firstOrNull { it.Level == tier?.MemberCardLevel } ?: return false
        return level.RenewConditionList.isNullOrEmpty()
    }
}
