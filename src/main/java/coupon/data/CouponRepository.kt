/*
 * Runs the coupon list page query on the IO dispatcher in two ways. The first uses the configured
 * shop with the flag set to false and returns the raw data, which may be null. The second uses a
 * given shop with the flag set to true and wraps the page in a PhpCouponList.
 */
package coupon.data

import app.cms.AppConfig
import app.graphql.executeQuery
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.coupon.CouponListPageQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The shop's store coupons from the GraphQL coupon list page. */
class CouponRepository {
    suspend fun getAllStoreCoupons(): CouponListPageQuery.Data? = withContext(Dispatchers.IO) {
        executeQuery(CouponListPageQuery(AppConfig.shopId, false)).data
    }

    suspend fun getMyStoreCoupons(shopId: Int): PhpCouponList = withContext(Dispatchers.IO) {
        // A null at any step of the data chain falls back to a PhpCouponList built with no
        // arguments, so this never returns null.
        executeQuery(CouponListPageQuery(shopId, true)).data?.page?.couponListPage?.let { PhpCouponList(it) } ?: PhpCouponList()
    }
}
