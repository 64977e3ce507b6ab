/*
 * Loads everything the card manager screen needs, merges it into one card list and posts it, with
 * the progress bar shown throughout. Five child coroutines fill Ref holders or repository fields
 * at the same time. Afterwards each membership card is joined with its metadata by meta id and
 * with its details by card code, and a footer item is appended. A missing card list or any thrown
 * error posts an error that asks the screen to go back.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter.ViewType
import app.cms.AppConfig
import config.Country
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.log.ErrorLogger

internal suspend fun MemberCardManagerViewModel.getMemberCardDataContinuation(
    logErrors: Boolean
): Unit {
    try {
        progressEvent.postValue(ShowProgressbarEvent(true))
        val memberInfoRef = Ref.ObjectRef<MemberInfoData?>()
        val cardsDetailRef = Ref.ObjectRef<MemberCardsDetailData?>()
        val operationSettingsRef = Ref.ObjectRef<MembershipCardOperationSettings?>()
        val displaySettingsRef = Ref.ObjectRef<VIPMemberDisplaySettings?>()

        // Load all card-related data in parallel and wait for every request
        coroutineScope {
            // The children get logErrors false. If one throws, coroutineScope cancels the rest and
            // rethrows into the catch below. The settings fetch is wrapped in runCatching, so its
            // failure only leaves that Ref null.
            listOf(
                launch { fetchCardDetailsContinuation(false, memberInfoRef, cardsDetailRef) },
                launch { fetchMemberCardMetaSuspend(false, this@getMemberCardDataContinuation) },
                launch { operationSettingsRef.element = runCatching { repo.fetchOperationSettings() }.getOrNull() },
                launch { memberCardDataCoroutine4(false, displaySettingsRef, this@getMemberCardDataContinuation) },
                launch { memberCardDataCoroutine5(false, this@getMemberCardDataContinuation) }
            ).joinAll()
        }

        // Missing settings data posts the go-back error but does not stop the function, so the
        // card list is still built.
        operationSettingsRef.element?.data?.let {
            repo.operationSettings = operationSettingsRef.element
        } ?: run {
            errorEvent.postValue(
                ShowErrorMessage(shouldGoBack = true)
            )
        }

        val cards: MutableList<MemberCardItem>? = memberInfoRef.element?.data?.membershipCards?.map { card ->
            val meta = repo.cardMeta?.data?.firstOrNull { card.cardMetaId == it.id }
            val detail = cardsDetailRef.element?.data?.firstOrNull { card.membershipCardCode == it.code }

            // canCustomizeCode groups as (non-blank code and member barcodes enabled) or (country
            // Tw and the repository barcode flag), since && binds tighter than ||. canBeUnbound
            // needs more than one card, a point balance above zero and a metadata count other than
            // one. For example, two cards, 5 points and three metadata entries give true, while a
            // null point counts as zero and gives false. Null metadata passes the size check. The
            // display flags default to false when the display settings did not load.
            MemberCardItem(
                type = ViewType.Normal,
                code = card.membershipCardCode,
                title = meta?.title.orEmpty(),
                imageUrl = meta?.imageUrl.orEmpty(),
                isDefault = card.isDefault,
                isOnline = card.isOnline,
                canCustomizeCode = card.membershipCardCode.isNotBlank() && AppConfig.instance.isMemberBarcodeEnabled()
                        || Country.from(AppConfig.instance.countryCode()) == Country.Tw && repo.isBarcodeEnabled,
                point = detail?.point,
                pointsToDollars = detail?.pointsToDollars,
                displayLoyaltyInfo = displaySettingsRef.element?.data?.IsShowLoyaltyPointInfo ?: false,
                showPointsToDollars = displaySettingsRef.element?.data?.isShowPointsToDollars ?: false,
                canBeUnbound = (memberInfoRef.element?.data?.membershipCards?.size ?: 0) > 1
                        && (detail?.point ?: BigDecimal.ZERO) > BigDecimal.ZERO
                        && repo.cardMeta?.data?.size != 1,
                walletAmount = detail?.walletAmount,
                isWalletEnabled = displaySettingsRef.element?.data?.isEnableStoredValue ?: false,
            )
        }?.toMutableList()

        // The list is null when member info or its card list did not load.
        if (cards.isNullOrEmpty()) {
            errorEvent.postValue(
                ShowErrorMessage(shouldGoBack = true)
            )
        } else {
            // The footer is appended last, and only when at least one real card exists.
            cardItems().value = cards.apply {
                add(
                    MemberCardItem(
                        type = ViewType.Footer,
                        code = "",
                        title = "",
                        imageUrl = "",
                        isDefault = false,
                        isOnline = false,
                        canCustomizeCode = false,
                        point = null,
                        pointsToDollars = null,
                        displayLoyaltyInfo = false,
                        showPointsToDollars = false,
                        canBeUnbound = false,
                        walletAmount = null,
                        isWalletEnabled = false
                    )
                )
            }
            onCardsLoaded()
        }
    } catch (e: Throwable) {
        e.takeIf { logErrors }?.let { ErrorLogger.log(it) }
        errorEvent.postValue(
            ShowErrorMessage(shouldGoBack = true)
        )
    } finally {
        progressEvent.postValue(ShowProgressbarEvent(false))
    }
}
