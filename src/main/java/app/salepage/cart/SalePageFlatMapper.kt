package app.salepage.cart

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Fetches the loaded sale page's regular order settings; the answer comes back on the main thread. */
class SalePageFlatMapper(private val loader: SalePageLoader) : Function<SalePageWrapper, Publisher<ApiResult<SalePageRegularOrder>>> {
    override fun apply(page: SalePageWrapper): Publisher<ApiResult<SalePageRegularOrder>> =
        TorlaNixApiClientV2.getCdnService().getRegularSalePageSetting(page.shopId, page.salePageId).observeOn(AndroidSchedulers.mainThread())
}
