package app.salepage.cart

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.functions.Function

/** Turns the sale page reply into the page, kept in the loader; a reply without a page fails the stream. */
class CmsBannerClickListener(private val loader: SalePageLoader) : Function<ApiResult<SalePageV2Info>, SalePageWrapper> {
    override fun apply(result: ApiResult<SalePageV2Info>): SalePageWrapper {
        val info = result.data ?: throw IllegalStateException(result.message ?: result.returnCode)
        return SalePageWrapper(info).also { loader.salePageWrapper = it }
    }
}
