/*
 * Loads the shop's coupons through PagingFetcher.fetchAll and keeps them in a map by coupon id. A
 * second map links each collected coupon id to its member coupon id. Both maps are handed by
 * reference to CouponInfoFactory, so the factory sees whatever fetchCouponList or collectCoupon
 * last wrote. fetchCouponList must run before getCoupon, the factory or collectCoupon can find a
 * coupon, and the factory's info and stubInfo throw for an id that has not been fetched.
 */
package coupon.list2

import android.content.Context
import app.api.CouponApiClient
import app.cms.AppConfig
import app.coupon.model.CouponStubInfo
import app.coupon.ui.CouponItemMapper
import app.coupon.ui.PagingFetcher
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.data.model.cytero.v2.CouponListData
import com.torlanix.data.model.gson.TorlanixDate
import flags.ComposeFeatureFlags
import model.CollectResult
import model.CouponFetchParams

/** The v2 coupon list's data: the shop's coupons page by page, the member's own, and collecting. */
class CouponRepository(context: Context) {
    val taskStore = CouponTaskStore(context)
    val autoDrawStore = AutoDrawStore(context)
    /**
     * Coupons by id. Each fetch adds or replaces entries and none are removed, so coupons from
     * earlier fetches stay.
     */
    private val coupons = mutableMapOf<Long, Coupon>()
    /**
     * Maps a collected coupon id to its member coupon id, with 0 when the server sends none. It is
     * rebuilt on a logged-in fetch and added to on a successful collect.
     */
    private val collected = mutableMapOf<Long, Long>()
    val infoFactory = CouponInfoFactory(CouponItemMapper(context), coupons, collected)
    private val fetcher = PagingFetcher(PAGE_SIZE)

    /** One row of the list: a coupon and the time it can be used in. */
    class Entry(val couponId: Long, val validFrom: Long, val validTo: Long)

    class CollectResponse(val collectResult: CollectResult, val validFrom: Long, val validTo: Long, val status: Int)

    suspend fun fetchCouponList(params: CouponFetchParams): List<Entry> {
        // Fetches every page of the shop's list; a coupon type missing from params means all
        // types.
        val list = fetcher.fetchAll { page ->
            CouponApiClient.getCouponList(
                AppConfig.shopId, page.currentOffset, page.limit, 0, params.couponType ?: ALL,
                params.couponId, params.channel, 0, params.sort
            ).data.pageOf(page)
        }
        // When the member is logged out, collected keeps whatever it held before.
        if (ComposeFeatureFlags.isLoggedIn()) {
            val mine = fetcher.fetchAll { page ->
                CouponApiClient.getMemberCouponList(
                    AppConfig.shopId, page.currentOffset, page.limit, 0, ALL, 0, params.channel, 0, params.sort, emptyList()
                ).data.pageOf(page)
            }
            // Cleared first so that coupons the member no longer holds drop out.
            collected.clear()
            mine.forEach { collected[it.couponId] = it.memberCouponId ?: 0L }
        }
        list.forEach { coupons[it.couponId] = it }
        return list.map { Entry(it.couponId, it.startDateTime.millis(), it.endDateTime.millis()) }
    }

    suspend fun fetchFilterSetting() = CouponApiClient.getCouponFilterSettings(AppConfig.shopId).types?.let {
        com.torlanix.data.model.cytero.v2.CouponFilterSetting(
            isFilterEnabled = it.isNotEmpty(),
            pageFilterType = com.torlanix.data.model.cytero.v2.CouponFilterType.Coupon,
            types = it
        )
    }

    fun getCoupon(couponId: Long): Coupon? = coupons[couponId]

    suspend fun collectCoupon(couponId: Long): CollectResponse {
        val coupon = coupons[couponId]
        val result = CouponApiClient.setMemberCyteRoByCyteRoId(couponId, AppConfig.verifyToken(), AppConfig.shopId, "")
        // An id that was never fetched gives 0 for both dates.
        val from = coupon?.startDateTime.millis()
        val to = coupon?.endDateTime.millis()
        // API0001 counts as success and records the member coupon id. API0003 gives sold out
        // (status 2), and any other code gives failed (status 0).
        return if (result.ReturnCode == "API0001") {
            collected[couponId] = result.Data?.SlaveId ?: 0L
            CollectResponse(CollectResult.CollectSuccess(result.Message.orEmpty()), from, to, STATUS_COLLECTED)
        } else {
            CollectResponse(CollectResult.CollectError(result.Message.orEmpty()), from, to, if (result.ReturnCode == "API0003") STATUS_SOLD_OUT else STATUS_FAILED)
        }
    }

    private fun CouponListData?.pageOf(page: PagingFetcher.PagingInfo): List<Coupon> {
        // Writes the total count onto the page info, using 0 for null data; null data or a null
        // list yields no coupons.
        page.totalCount = this?.totalCount ?: 0
        return this?.couponList.orEmpty()
    }

    companion object {
        const val PAGE_SIZE = 20
        const val STATUS_COLLECTED = 1
        const val STATUS_SOLD_OUT = 2
        const val STATUS_FAILED = 0
        private val ALL = com.torlanix.data.model.cytero.v2.CouponType.All
    }
}

private fun TorlanixDate?.millis(): Long = this?.timeLong ?: 0L

/** Builds a row's texts and its stub (buttons, deadline) from the coupons the repository has. */
class CouponInfoFactory(
    private val mapper: CouponItemMapper,
    private val coupons: Map<Long, Coupon>,
    private val collected: Map<Long, Long>,
) {
    /**
     * getValue throws NoSuchElementException for a coupon that has not been fetched.
     */
    fun info(couponId: Long) = mapper.toCouponItem(coupons.getValue(couponId))

    fun stubInfo(couponId: Long, validTo: Long, validFrom: Long): CouponStubInfo {
        val coupon = coupons.getValue(couponId)
        // The second argument is true only while totalQty is above 0.
        val stub = mapper.toCouponInfo(coupon, coupon.totalQty > 0, true)
        // A collected coupon gets the use button with its member coupon id and dates; any other
        // coupon keeps the plain stub.
        return collected[couponId]?.let { mapper.withUseButton(stub, it, validFrom, validTo) } ?: stub
    }

    /** After a failed collect: sold out (status 2) shows the out-of-stock button, else the take button stays. */
    fun updatedStubInfo(stubInfo: CouponStubInfo, validFrom: Long, validTo: Long, status: Int): CouponStubInfo {
        val coupon = coupons[stubInfo.couponId] ?: return stubInfo
        // Only status 2 passes false here; for example, failed status 0 passes true.
        return mapper.toCouponInfo(coupon, status != CouponRepository.STATUS_SOLD_OUT, true)
    }
}

/** Whether the first-download coupon may still be drawn by itself. */
class AutoDrawStore(context: Context) {
    val prefs = context.getSharedPreferences("com.cytero.firstdownload", Context.MODE_PRIVATE)

    /**
     * Stores the given value under the auto-draw key; apply saves it to disk in the background.
     */
    fun canAutoDraw(value: Boolean) = prefs.edit().putBoolean("com.cytero.is.firstdownload.can.auto.draw", value).apply()
}
