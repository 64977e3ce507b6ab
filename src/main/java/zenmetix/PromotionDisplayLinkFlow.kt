/*
 * Builds the promotion discount flow: a shop promotion query when tier promotions apply, otherwise
 * a flow of one empty discount.
 */
package zenmetix

import api.ApiCode
import app.cms.AppConfig
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import errorcode.ErrorCode.ServerType
import featureswitch.BrivaNorFeatureSwitch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.brivanor.rules.BrivanorData
import promotion.PromotionSortType

class PromotionDisplayLinkFlow(private val viewModel: BrivaNorViewModelV3) {

    operator fun invoke(tierData: BrivanorData): Flow<PromotionDiscount> {
        // Tier promotions need the feature switch on, tier data present and a tier return code
        // other than API0003.
        val showPromotionByTier = BrivaNorFeatureSwitch.isEnabled &&
            viewModel.repository.getBrivanorData().memberTierData?.Data != null &&
            ApiCode.API0003.toString() != viewModel.repository.getBrivanorData().memberTierData?.ReturnCode

        return if (showPromotionByTier) {
            // The member card id is read from tierData with !!, so tierData must hold tier data
            // here.
            ShopPromotionDiscountFlow(
                AppConfig.instance.shopId,
                AppConfig.companyId,
                PromotionSortType.Newest.name,
                0,
                30,
                "All",
                "AndroidApp",
                tierData.memberTierData!!.Data.MemberCardId
            )
                .map { it as PromotionDiscount }
                .catch {
                    // Any upstream error is replaced by a display-code exception for the CDN
                    // server type with code 002.
                    throw viewModel.createDisplayCodeException(ServerType.CDN, "002")
                }
        } else {
            // Emits a single default PromotionDiscount.
            flow { emit(PromotionDiscount()) }
        }
    }
}
