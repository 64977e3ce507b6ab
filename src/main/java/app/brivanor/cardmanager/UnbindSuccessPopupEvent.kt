/*
 * Event carrying the card that was just unbound.
 */
package app.brivanor.cardmanager

internal data class UnbindSuccessPopupEvent(
    val unboundCard: MemberCardItem
)
