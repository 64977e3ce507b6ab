/*
 * Runs the app's API clients against a local test server inside Robolectric. Each test starts the
 * server on a free port, points ApiServiceHolder at it, drives suspend calls through runBlocking
 * and checks parsed fields and return codes. Several tests repeat a call to see the server's state
 * change between calls. The Rx client answers on the main looper, so its results are awaited by
 * idling that looper. The last test checks how HTTP errors and empty bodies surface.
 */
package api

import android.os.Looper
import app.api.ApiServiceHolder
import app.api.CouponApiClient
import app.api.StoreStockByCityContinuation
import app.api.TraceSalePageInsertItemTask
import app.api.WebApiClient
import app.api.bindMemberCard
import app.api.deleteTraceItem
import app.api.fetchMemberInfo
import app.api.getOverseaStoreStock
import app.api.transferPoint
import app.api.unbindMemberCard
import com.torlanix.data.model.apirequest.RecommendSalePageListValue
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.ApiResponseUnwrapper
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ApiJobsTest {
    private val server = StandInServer()
    private var port = 0

    @Before
    fun startBackend() {
        // Port 0 lets the server choose a free port, and the returned port builds the base URL, so
        // init has to follow start.
        port = server.start(0)
        ApiServiceHolder.init("http://localhost:$port/")
    }

    @After
    fun stopBackend() = server.stop()

    /** Rx results arrive on the main thread, so the test idles the main looper until one comes. */
    private fun <T> Flowable<T>.await(): T {
        val subscriber = test()
        // Polls every 5 ms for up to 10 seconds, and each pass idles the main looper so queued Rx
        // deliveries can run. On a timeout no value has arrived, so first() throws instead of
        // returning.
        val end = System.currentTimeMillis() + 10_000
        while (subscriber.valueCount() == 0 && subscriber.errorCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        subscriber.assertNoErrors()
        return subscriber.values().first()
    }

    @Test
    fun webApiClientReadsPromotionsAndLocations() = runBlocking {
        val tabs = WebApiClient.getPromotionTabList(1)
        assertEquals(listOf(301, 302), tabs.data!!.map { it.promotionId })
        val discount = WebApiClient.getShopPromotionDiscountList(1, 302, "voucher", 0, 10, null, null, null, null)
        assertEquals(listOf(104), discount.salePageList!!.map { it.salePageId })
        val byArea = WebApiClient.getShopLocationListByArea(1, 0, 1, 2)
        assertEquals(listOf("Xinyi store"), byArea.getDatum().getLists().map { it.name })
        val scopes = WebApiClient.isMatchedUserScopes(302, 2)
        assertTrue(scopes.data!!.isMatched)
        assertEquals("API0002", WebApiClient.getPromotionEngineDetail(1, 999, 0, "", 0).returnCode)
    }

    @Test
    fun memberCardsBindTransferAndUnbind() = runBlocking {
        // Reads the bound card codes again on each call, so every assertion sees the server's
        // state after the step before it.
        fun cards() = runBlocking { fetchMemberInfo(1).body()!!.data!!.membershipCards!!.map { it.membershipCardCode } }
        assertEquals(listOf("C0001", "C0002"), cards())

        bindMemberCard(MemberBindCardRequestBody(1, "C0003"))
        assertEquals(listOf("C0001", "C0002", "C0003"), cards())

        val move = TransferPointRequestBody(1, "C0002", "C0001")
        // The same transfer is sent twice: the first is expected to give API0001 and the second
        // API0002, so the answer depends on state left by the first call.
        assertEquals(TransferPointData.ReturnCode.API0001, transferPoint(move).returnCode)
        assertEquals(TransferPointData.ReturnCode.API0002, transferPoint(move).returnCode)

        unbindMemberCard(MemberCardUnbindRequestBody(1, "C0002"))
        assertEquals(listOf("C0001", "C0003"), cards())
        // A card code the server holds no card for is expected to be refused with API0002.
        assertEquals(MemberBindCardData.ReturnCode.API0002, bindMemberCard(MemberBindCardRequestBody(1, "C9999")).returnCode)
    }

    @Test
    fun shoppingStockAndFavourites() = runBlocking {
        val stock = StoreStockByCityContinuation(1, 1041, 10)
        assertEquals(listOf(1, 4), stock.data!!.stockList!!.map { it.qty })
        assertEquals(listOf("Singapore store"), getOverseaStoreStock(1011, 0).data!!.stockList!!.map { it.locationName })

        // The task is run as a channelFlow producer; single() fails unless exactly one string is
        // emitted, and that string must carry sale page 102 in its JSON.
        val inserted = channelFlow { with(TraceSalePageInsertItemTask("1", "102")) { invoke() } }.toList()
        assertTrue(inserted.single().contains("\"SalePageId\":102"))

        // Deleting the same favourite twice is expected to give API0001 and then API0002.
        assertEquals("API0001", deleteTraceItem(801, 104).body()!!.ReturnCode)
        assertEquals("API0002", deleteTraceItem(801, 104).body()!!.ReturnCode)
    }

    @Test
    fun collectedCouponIsListedAndVerifiedOnce() = runBlocking {
        val collected = CouponApiClient.setMemberCyteRoByCyteRoId(401, "token", 1, "")
        val slaveId = collected.Data!!.SlaveId
        val mine = CouponApiClient.getMemberCouponList(1, 0, 10, 0, CouponType.Discount, 0, CouponChannel.All,
            0, CouponSort.Default, emptyList())
        assertEquals(listOf(401L), mine.data!!.couponList!!.map { it.couponId })

        // Verifying the same collected coupon with its SlaveId is expected to succeed once and
        // then answer API0009. Coupon 404 with slave 1 answers API0003.
        assertEquals("API0001", CouponApiClient.setCouponVerify(1, 401, slaveId, "code").ReturnCode)
        assertEquals("API0009", CouponApiClient.setCouponVerify(1, 401, slaveId, "code").ReturnCode)
        assertEquals("API0003", CouponApiClient.setCouponVerify(1, 404, 1, "code").ReturnCode)
        assertEquals("API0002", CouponApiClient.getCouponDetail(999, 1, 4).ReturnCode)
    }

    @Test
    fun legacyRxClientAnswersOnTheMainThread() {
        val value = RecommendSalePageListValue(shopId = 1, cidList = listOf(12, 11), maxCount = 3, orderby = "PRICE")
        // Runs on the test thread without runBlocking, and await idles the main looper until the
        // Flowable delivers.
        val pages = TorlaNixApiClient.getRecommendSalePageList(value).await()
        assertEquals(listOf(100, 250, 300), pages.Data!!.map { it.price })

        val profiles = NotifyProfileReturnCode().apply {
            Data = NotifyProfileReturnCode.ProfileList(listOf(NotifyProfile("TraceList", true)))
        }
        assertEquals("API0001", TorlaNixApiClient.setNotifyProfile(profiles).await().ReturnCode)
        // Changing the same request object to an unknown profile type turns the answer into
        // API0002.
        profiles.Data!!.APPPushProfileList[0].type = "Unknown"
        assertEquals("API0002", TorlaNixApiClient.setNotifyProfile(profiles).await().ReturnCode)
        assertEquals("API0002", TorlaNixApiClient.getCyteRoDetail(999, 1, 4).await().ReturnCode)
    }

    @Test
    fun unwrapThrowsOnHttpErrorsAndEmptyBodies() {
        val serverError = assertThrows(HttpException::class.java) {
            runBlocking {
                // A first field that is not a number makes the server fail with 500, which the
                // call raises as HttpException.
                CouponApiClient.getMemberCyteRoStatusList(CyteRoStatusListBody("not-a-number", 1, "0", 4, "M1001", 1))
            }
        }
        assertEquals(500, serverError.code())
        // A base path the server does not serve makes the next call 404. The @Before of the next
        // test sets the base URL again.
        ApiServiceHolder.init("http://localhost:$port/missing/")
        val notFound = assertThrows(HttpException::class.java) { runBlocking { WebApiClient.getPromotionTabList(1) } }
        assertEquals(404, notFound.code())
        // A successful response with a null body makes unwrap throw NullPointerException rather
        // than return null.
        assertThrows(NullPointerException::class.java) { ApiResponseUnwrapper.unwrap(Response.success<String>(null)) }
    }
}
