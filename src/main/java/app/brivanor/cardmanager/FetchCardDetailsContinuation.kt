/*
 * Loads member info and then card details for the member's card codes, storing each result into
 * the caller's Ref holders.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import app.cms.AppConfig
import kotlin.jvm.internal.Ref
import app.log.ErrorLogger

internal suspend fun MemberCardManagerViewModel.fetchCardDetailsContinuation(
    logErrors: Boolean,
    memberInfoRef: Ref.ObjectRef<MemberInfoData?>,
    cardsDetailRef: Ref.ObjectRef<MemberCardsDetailData?>
): Unit {
    try {
        memberInfoRef.element = repo.fetchMemberInfo()
        // The member info must come first because its card codes go into this request; without
        // them an empty list is sent.
        cardsDetailRef.element = repo.fetchCardDetails(
            MemberCardsDetailRequestBody(
                AppConfig.instance.shopId(),
                memberInfoRef.element?.data?.membershipCards?.map { it.membershipCardCode }
                    ?: emptyList()
            )
        )
    } catch (e: Throwable) {
        // Failures are swallowed, so whichever Ref was not yet set stays null for the caller.
        e.takeIf { logErrors }?.let { ErrorLogger.log(it) }
    }
}
