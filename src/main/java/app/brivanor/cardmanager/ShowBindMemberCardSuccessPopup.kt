/*
 * Data holder that wraps one card item as lastBoundCard.
 */
package app.brivanor.cardmanager

data class ShowBindMemberCardSuccessPopup(
    val lastBoundCard: MemberCardItem
)
