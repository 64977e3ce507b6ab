/*
 * Holds the coupon list's models: the result of collecting a coupon, the filter parameters a fetch
 * starts from, the list rows, and the filter-bar items. The filter-bar items are built from a
 * CouponFilterSetting and the current choice. Each builder marks as selected the choice that
 * equals the current one.
 */
package model

import app.coupon.model.CouponInfo
import app.coupon.model.CouponStubInfo
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType

/** How collecting a coupon ended, with the server's message. */
sealed class CollectResult {
    data class CollectSuccess(val message: String) : CollectResult()
    data class CollectError(val message: String) : CollectResult()
}

/** The coupon list's filter choices. */
data class CouponFetchParams(
    val couponType: CouponType? = null,
    val couponId: Long = 0,
    val channel: CouponChannel = CouponChannel.All,
    val custom: String? = null,
    val sort: CouponSort = CouponSort.Default,
) {
    /**
     * DEFAULT is a JvmField, so Java reads it as a static field. It has no coupon type, id 0, the
     * All channel and the default sort.
     */
    companion object {
        @JvmField
        val DEFAULT = CouponFetchParams()
    }
}

data class CouponListItem(val info: CouponInfo, val stubInfo: CouponStubInfo)

/** One choice of the filter bar; selected when it is the current choice. */
data class CouponFilterItem(val name: String, val selected: Boolean)

class CouponFilterItems(val items: List<CouponFilterItem>)

/**
 * A null types list in the setting gives an empty filter bar.
 */
fun couponFilterItems(setting: CouponFilterSetting, couponType: CouponType?, couponId: Long) =
    CouponFilterItems(setting.types.orEmpty().map { CouponFilterItem(it.name, it == couponType) })

/**
 * Lists every CouponChannel in declaration order. For example, with channel All, only the All item
 * is selected.
 */
fun channelFilterItems(setting: CouponFilterSetting, channel: CouponChannel) =
    CouponFilterItems(CouponChannel.values().map { CouponFilterItem(it.name, it == channel) })

fun customFilterItems(setting: CouponFilterSetting, custom: String?) =
    CouponFilterItems(setting.customNames.orEmpty().map { CouponFilterItem(it, it == custom) })

fun sortFilterItems(setting: CouponFilterSetting, sort: CouponSort) =
    CouponFilterItems(CouponSort.values().map { CouponFilterItem(it.name, it == sort) })
