/*
 * Maps each upstream promotion discount to the repository's BrivanorData, first storing a valid
 * discount and saving it as JSON.
 */
package zenmetix

import api.ApiCode
import api.CartJsonParser
import app.brivanor.rules.BrivanorData
import memberzonedata.BrivanorDataSaverUtil
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MappedPromotionFlow(
    private val upstream: Flow<PromotionDiscount>,
    private val viewModel: BrivaNorViewModelV3,
) : Flow<BrivanorData> by (
    upstream
        .map { promotionDiscount ->
            if (promotionDiscount.salePageList != null && ApiCode.API0001.toString() == promotionDiscount.returnCode) {
                // A discount is valid when it has a non-null sale page list and return code
                // API0001. Otherwise the held discount is left unchanged.
                viewModel.repository.let { repository ->
                    repository.getBrivanorData().promotionDiscount = promotionDiscount
                    BrivanorDataSaverUtil.saveJson(
                        repository.getBrivanorDataSaver(),
                        "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                        CartJsonParser.gson.toJson(promotionDiscount)
                    )
                }
            }
            /**
             * The repository's data is emitted for every upstream item, whether it was updated or
             * not.
             */
            viewModel.repository.getBrivanorData()
        })
