package zenmetix

import app.brivanor.rules.BrivanorData
import app.cms.AppConfig
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import featureswitch.VipFeatureSwitch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import memberinfo.MemberPersonalInfo

// The steps of the member zone's data chain (CallBrivaNorDataFlow), each turning one flow into the next.

/** Member info -> the personal header (card image, points, stamps). */
class MemberOverview(private val viewModel: BrivaNorViewModelV3) : (Flow<MemberPersonalInfo>) -> Flow<BrivanorData> {
    override fun invoke(upstream: Flow<MemberPersonalInfo>) =
        upstream.flatMapConcat { MemberPersonalInfoLoader(viewModel).getMemberPersonalInfo(it) }
}

/** The state -> the CRM tier, then the promotions of that tier. */
class CouponDisplayLink(private val viewModel: BrivaNorViewModelV3) : (Flow<BrivanorData>) -> Flow<PromotionDiscount> {
    override fun invoke(upstream: Flow<BrivanorData>) = upstream.flatMapConcat { data ->
        val tier = if (VipFeatureSwitch.isEnabled()) {
            flow<CrmMemberTierData> { CrmMemberTierFetcher(this, AppConfig.getMemberId()).fetch() }
                .catch { CrmMemberTierErrorHandler(viewModel)(this, it) }
        } else {
            CrmMemberTierFlow()
        }
        data.memberTierData = tier.firstOrNull()
        PromotionDisplayLinkFlow(viewModel)(data)
    }
}

/** The state -> the shop's custom links of the member zone. */
class PromotionDisplayLink(private val viewModel: BrivaNorViewModelV3) : (Flow<BrivanorData>) -> Flow<VipMemberDisplayLink> {
    override fun invoke(upstream: Flow<BrivanorData>) = upstream.flatMapConcat { viewModel.repo.getVipMemberDisplayLink() }
}

/** Custom links -> present statuses -> the shop's member card. */
class PromotionDisplayLinkMapper(private val viewModel: BrivaNorViewModelV3) : (Flow<VipMemberDisplayLink>) -> Flow<CrmShopMemberCard> {
    override fun invoke(upstream: Flow<VipMemberDisplayLink>) =
        upstream.flatMapConcat { CardDataToCrmContinuation(viewModel).setCardDataAndMapToCrm(it) }
}

/** Member card -> the order counts, gifts with purchase, tier description and store trade sums. */
class DualItemFlow(private val viewModel: BrivaNorViewModelV3) : (Flow<CrmShopMemberCard>) -> Flow<BrivanorData> {
    override fun invoke(upstream: Flow<CrmShopMemberCard>) = upstream.flatMapConcat { card ->
        val repo = viewModel.repo
        repo.cache.shopMemberCard = card
        val memberId = AppConfig.getMemberId()
        combine(
            ShippingStatusFlow(memberId).catch { emit(ShippingStatus()) },
            flow<FullCostGift> { MemberPresentWithPurchaseFlow(memberId)(this) }.catch { emit(FullCostGift()) },
            flow<MemberTierCalculateDescription> { MemberTierDescriptionFlow(memberId)(this) }.catch { emit(MemberTierCalculateDescription()) },
            flow<MemberLocationTradesSummaryRoot> { memberLocationTradesSummaryFlow(AppConfig.getShopId()) }.catch { emit(MemberLocationTradesSummaryRoot()) },
        ) { shipping, gift, description, summary ->
            repo.cache.shippingStatus = shipping
            repo.cache.fullCostGift = gift
            repo.tierDescription = description
            repo.tradesSummary = summary
            repo.cache
        }
    }
}

/** The state -> the member's loyalty point balance. */
class PinnedCouponDisplayLink(private val viewModel: BrivaNorViewModelV3) : (Flow<BrivanorData>) -> Flow<TotalBalancePointReturnCode> {
    override fun invoke(upstream: Flow<BrivanorData>) = upstream.flatMapConcat { getLoyaltyPoints(AppConfig.getMemberId()) }
}

/** Loyalty point balance -> cached, then the VIP status is reloaded and the state published. */
class BalanceStatusContinuation(private val viewModel: BrivaNorViewModelV3) : (Flow<TotalBalancePointReturnCode>) -> Flow<Any?> {
    override fun invoke(upstream: Flow<TotalBalancePointReturnCode>): Flow<Any?> =
        upstream.flatMapConcat { viewModel.onTotalBalancePointLoaded(it) }.map { it }
}

/** The end of the chain: publishes the loaded state to the screen. */
class BrivaNorDataCollector(private val viewModel: BrivaNorViewModelV3) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.brivaNorData.postValue(viewModel.repo.cache)
    }
}
