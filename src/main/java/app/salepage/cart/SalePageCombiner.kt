package app.salepage.cart

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.functions.BiFunction

/** Keeps the page's regular order (null when it has none) in the loader and passes the page on. */
class SalePageCombiner(private val loader: SalePageLoader) : BiFunction<SalePageWrapper, ApiResult<SalePageRegularOrder>, SalePageWrapper> {
    override fun apply(page: SalePageWrapper, order: ApiResult<SalePageRegularOrder>): SalePageWrapper {
        loader.regularOrder = order.data
        return page
    }
}
