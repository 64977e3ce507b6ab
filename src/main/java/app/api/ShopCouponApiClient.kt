package app.api

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponVerify
import com.torlanix.retrofit.unwrap

/** The shop's own (store) coupons: a coupon's detail and using it in store. */
object ShopCouponApiClient {
    suspend fun getShopCouponDetail(couponId: Long): PhpCouponList =
        WebApiClient.webApiService.getShopCouponDetail(couponId).unwrap()

    suspend fun verifyShopCoupon(couponId: Long, latitude: Double, longitude: Double): PhpCouponVerify =
        WebApiClient.webApiService.verifyShopCoupon(couponId, latitude, longitude).unwrap()
}
