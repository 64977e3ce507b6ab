/*
 * Holds the loading and coupon flags as LiveData and maps query results to CyteRoDetail objects.
 * hasCouponState is the same object as hasCoupon, exposed through a read-only type.
 */
package app.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cytero.PromotionSpHelper
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.customui.Android_getCyteroListQuery

internal class BadgeViewModel(val promotionSPHelper: PromotionSpHelper) : ViewModel() {

    val isLoading = MutableLiveData(false)
    val hasCoupon = MutableLiveData(false)
    val hasCouponState: LiveData<Boolean> = hasCoupon

    /**
     * Only the first ShopCyteRoList is used. A null receiver, an empty list or a null cyteRoList
     * returns null.
     */
    fun List<Android_getCyteroListQuery.ShopCyteRoList>?.toCyteRoDetails(): ArrayList<CyteRoDetail>? {
        return this?.firstOrNull()?.cyteRoList?.map { cyteRo ->
            CyteRoDetail().let { detail ->
                detail.TypeDef = cyteRo?.typeDef
                // A null element or a missing count gives 0.
                detail.CouponTotalCount = cyteRo?.couponTotalCount ?: 0
                // Any?.toString turns a missing timestamp into the string "null".
                detail.StartDateTime =
                    TorlanixDate("", cyteRo?.startDateTime?.timestamp.toString(), "")
                detail.EndDateTime =
                    TorlanixDate("", cyteRo?.endDateTime?.timestamp.toString(), "")
                detail
            }
        }?.let {
            ArrayList(it)
        }
    }

}
