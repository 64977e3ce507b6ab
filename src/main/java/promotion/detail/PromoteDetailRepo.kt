/*
 * Loads promotion data for the promotion detail screen through WebApiClient and turns gift rules
 * into display items. Each fetch reads the shop id from AppConfig.
 * fetchPromoteSalePageListByGroups calls fetchSalePageList once per group, one after another.
 * fetchPromotionEngineDetail first runs a scope check to choose a member card id, then requests
 * the detail. mapGiftRules needs context set beforehand, and price rules also need
 * PriceFormatHelper initialised.
 */
package promotion.detail

import android.content.Context
import android.content.SharedPreferences
import app.api.WebApiClient
import app.api.getPromotionEngineSalePageList
import app.cms.AppConfig
import app.cms.CurrencyUtils
import app.price.PriceFormat
import app.price.PriceFormatHelper
import api.ApiCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.text.DecimalFormat

internal class PromoteDetailRepo {

    /**
     * Must be set before mapGiftRules is called; while it is null, that method returns an empty
     * list.
     */
    var context: Context? = null
    var sharedPreferences: SharedPreferences? = null

    suspend fun fetchSalePageList(
        promotionId: Int,
        page: Int,
        qty: Int,
        sortingType: Int,
        tagId: String,
    ): PromotionEngineSalePageList {
        val shopId = AppConfig.instance.shopId
        // Only the API call moves to IO; shopId is read in the caller's context.
        return withContext(Dispatchers.IO) {
            getPromotionEngineSalePageList(
                shopId,
                promotionId,
                page,
                qty,
                sortingType,
                tagId
            )
        }
    }

    suspend fun fetchPromoteSalePageListByGroups(
        promotionId: Int,
        page: Int,
        qty: Int,
        sortingType: Int,
        groups: List<PromotionEngineGroup>
    ): HashMap<String, PromotionEngineSalePageList> {
        val result: HashMap<String, PromotionEngineSalePageList> = HashMap()

        // Groups are fetched sequentially. Groups sharing a tagId overwrite earlier entries, and
        // an empty list yields an empty map. A failing fetch propagates and drops the results
        // already gathered.
        for (category in groups) {
            result[category.tagId] = fetchSalePageList(
                promotionId,
                page,
                qty,
                sortingType,
                category.tagId
            )
        }
        return result
    }

    suspend fun fetchPromotionEngineDetail(promotionId: Int): PromotionEngineDetail {
        val shopId = AppConfig.instance.shopId
        val response = WebApiClient.isMatchedUserScopes(shopId, promotionId)
        val data = response.data
        // The member card id is used only when the scope check returns API0001 with data. Any
        // other code, null data or a null memberCardId falls back to 0L.
        val memberCardId = if (response.returnCode == ApiCode.API0001.name && data != null) {
            data.memberCardId
        } else {
            null
        } ?: 0L
        return WebApiClient.getPromotionEngineDetail(
            AppConfig.instance.shopId,
            promotionId,
            AppConfig.platformId,
            "AndroidApp",
            memberCardId
        )
    }

    /**
     * Only salePage.data.salePageId is taken from the request, and the response is returned
     * through ApiResponseUnwrapper.unwrap.
     */
    suspend fun fetchSalePageV2Info(salePage: SalePageV2Request): SalePageV2Info {
        return ApiResponseUnwrapper.unwrap(
            WebApiClient.webCdnService.getSalePageV2Info(
                AppConfig.instance.shopId,
                salePage.data.salePageId.toString(),
                AppConfig.platformId,
                "AndroidApp",
                true,
                null
            )
        )
    }

    fun mapGiftRules(
        rules: List<PromotionEngineDetailGiftRule>?,
        type: PromotionEngineTypeEnum?,
    ): List<PromoteGiftRuleItem> {
        val localContext = context ?: return emptyList()
        // A null rules list maps to an empty list.
        return rules?.mapIndexed { index, rule ->
            val rulePromotionTag = rule.promotionTag.orEmpty()
            val rulePicUrl: String = rule.picUrl.orEmpty()
            var rulePrice = ""
            val ruleIsMultiplePic = rule.isMultiplePic ?: false
            // The quantity text is built for every rule, whatever the promotion type.
            val ruleQty = localContext.getString(
                R.string.promotion_detail_rules_gift_qty,
                rule.qty.toString()
            )
            
            // Only REACH_PIECE and REACH_PRICE fill rulePrice; any other type, including null,
            // leaves it as an empty string.
            when (type) {
                PromotionEngineTypeEnum.REACH_PIECE -> {
                    rulePrice = localContext.getString(
                        R.string.promotion_detail_rules_gift_reach_piece,
                        rule.reachPiece.toString()
                    )
                }
                
                PromotionEngineTypeEnum.REACH_PRICE -> {
                    var reachPrice = rule.reachPrice
                    val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val priceFormat = PriceFormat(
                        CurrencyUtils.getFormatSetting(formatHelper.currencyConfig.currency())
                    )
                    // A missing reach price is shown as a formatted zero.
                    if (reachPrice == null) {
                        reachPrice = BigDecimal.ZERO
                    }
                    val currencyConfig = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }.currencyConfig
                    // The reach price is converted with the configured currency's exchange rate,
                    // then formatted with a clone so the shared DecimalFormat is not used
                    // directly. For example, 100 at a rate of 0.5 formats 50.
                    val exchangeRate = CurrencyUtils.getExchangeRate(currencyConfig, currencyConfig.currency())
                    rulePrice = localContext.getString(
                        R.string.promotion_detail_rules_gift_reach_price,
                        (priceFormat.decimalFormat.clone() as DecimalFormat).format(
                            reachPrice.multiply(exchangeRate)
                        )
                    )
                }
                
                else -> {
                }
            }
            // The last three flags depend on position. With three rules, index 0 gets (true,
            // false, true), index 1 gets (true, true, true) and index 2 gets (true, true, false).
            // A single rule gets (false, false, false).
            PromoteGiftRuleItem(
                rulePromotionTag,
                rulePrice,
                ruleQty,
                rulePicUrl,
                ruleIsMultiplePic,
                rules.size != 1,
                !(index == 0),
                index != rules.lastIndex,
            )
        } ?: emptyList()
    }
}
