package cartapi

import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import rxapi.RxApiCaller

object CartApi {
    /** The cart as JSON, in the given format version. */
    @JvmStatic
    fun getShoppingCart(shopId: Int, cartSource: String, token: String, locale: String, currency: String, version: Int): Flowable<String> =
        RxApiCaller.call(TorlaNixApiClient.INSTANCE.webApiService.getShoppingCart(shopId, cartSource, token, locale, currency, version))
}
