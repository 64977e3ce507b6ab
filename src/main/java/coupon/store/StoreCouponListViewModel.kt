/*
 * Holds the coupon repository and the coupons LiveData that both continuation classes fill.
 */
package coupon.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.php.PhpCouponList
import coupon.data.CouponRepository

class StoreCouponListViewModel(
    val repo: CouponRepository
) : ViewModel() {
    val coupons = MutableLiveData<PhpCouponList>()
}
