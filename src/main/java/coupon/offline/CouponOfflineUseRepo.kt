/*
 * Wraps the coupon and shop-coupon API clients used when a coupon is redeemed offline, turning
 * each response into a model object or a CouponVerifyException. Five of the calls run inside
 * tryThrowCouponVerifyError, so a request that throws becomes the matching error from
 * errorProviders. When a request returns, its return code or status decides between building a
 * CouponOffline and throwing a coded error tagged with a server type, a group and a detail code.
 * The shop id comes from ShopService and the device location from AppPrefs. The status and
 * location-list calls handle failures on their own terms.
 */
package coupon.offline

import android.content.Context
import app.api.CouponApiClient
import app.api.ShopCouponApiClient
import app.cms.AppConfig
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import errors.ErrorDetail
import errors.ErrorDetail.ServerType
import preferences.AppPrefs
import api.ApiCode
import shop.ShopService
import text.StringUtils
import kotlin.coroutines.cancellation.CancellationException

class CouponOfflineUseRepo(
    private val service: ShopService,
    private val prefs: AppPrefs,
    private val context: Context
) {

    /**
     * Holds the exception factories passed to tryThrowCouponVerifyError; each factory is invoked
     * only when its own request throws, so creating the holder builds no exceptions.
     */
    private val errorProviders = CouponRepository()

    /**
     * Reads a CyteRo coupon detail. Only the API0001 branch with a non-null detail returns a
     * value, so the trailing also block runs just for that case.
     */
    suspend fun getCouponDetail(couponId: Long, slaveId: Long): CyteRoDetail {
        val apiResult = tryThrowCouponVerifyError(errorProviders.couponDetailError) {
            CouponApiClient.getCouponDetail(
                couponId,
                slaveId,
                4
            )
        }

        // CyteRo errors here use group 003. A success without a detail body gives 01, API0009
        // gives 09, API0002 gives 02, and any other code gives 10.
        return when (ApiCode.from(apiResult.ReturnCode)) {
            ApiCode.API0001 -> apiResult.CyteRoDetail ?: throw CouponVerifyException(
                ServerType.CyteRo,
                "003",
                "01",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
            ApiCode.API0009 -> throw CouponVerifyException(
                ServerType.CyteRo,
                "003",
                "09",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
            ApiCode.API0002 -> throw CouponVerifyException(
                ServerType.CyteRo,
                "003",
                "02",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
            else -> throw CouponVerifyException(
                ServerType.CyteRo,
                "003",
                "10",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
        }.also {
            // Overwrites whatever SlaveId the server put in the detail with the id the caller
            // asked for.
            it.SlaveId = slaveId
        }
    }

    /**
     * Verifies the coupon for the current shop using the app's verify token. On API0001 it copies
     * the response Data fields one to one into a CouponOffline. Unlike the barcode path,
     * usingStore is not set here.
     */
    suspend fun verifyCoupon(couponId: Long, slaveId: Long): CouponOffline {
        val apiResult = tryThrowCouponVerifyError(errorProviders.verifyCouponError) {
            CouponApiClient.setCouponVerify(
                service.shopId(),
                couponId,
                slaveId,
                AppConfig.verifyToken()
            )
        }

        // API0002 and API0003 map to reasons, while API0009 and unknown codes map to CyteRo group
        // 002 with 09 and 10.
        return when (ApiCode.from(apiResult.ReturnCode)) {
            ApiCode.API0001 -> CouponOffline.Builder().apply {
                campaignId = apiResult.Data.CyteRoId
                campaignSlaveId = apiResult.Data.CyteRoSlaveId
                code = apiResult.Data.CyteRoCode
                barcodeType = apiResult.Data.BarCodeTypeDef
                vipMemberBarcode = apiResult.Data.VipMemberBarCode
                isUsingCustomVerificationCode = apiResult.Data.IsUsingCustomVerificationCode
                campaignCode1 = apiResult.Data.CyteRoCustomVerificationCode1
                campaignCode2 = apiResult.Data.CyteRoCustomVerificationCode2
                campaignCode3 = apiResult.Data.CyteRoCustomVerificationCode3
                usingDateTime = apiResult.Data.UsingDateTime
                exchangeLocationId = apiResult.Data.ExchangeLocationId
            }.build()
            // API0002 and API0003 raise Reason-based exceptions, not coded ones, so they carry no
            // server type or group.
            ApiCode.API0002 -> throw CouponVerifyException(CouponVerifyException.Reason.GET_DATA_ERROR)
            ApiCode.API0003 -> throw CouponVerifyException(CouponVerifyException.Reason.OVER_USE_DATE)
            ApiCode.API0009 -> throw CouponVerifyException(
                ServerType.CyteRo,
                "002",
                "09",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
            else -> throw CouponVerifyException(
                ServerType.CyteRo,
                "002",
                "10",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
        }
    }

    /**
     * Fetches the barcode for a campaign at the current shop and passes isVerifiable through
     * unchanged.
     */
    suspend fun getCouponBarcode(
        code: String,
        couponId: Long,
        slaveId: Long,
        isVerifiable: Boolean
    ): CouponOffline {
        val apiResult = tryThrowCouponVerifyError(errorProviders.barcodeError) {
            CouponApiClient.getCampaignUsingBarcode(
                code,
                service.shopId(),
                couponId,
                slaveId,
                4,
                isVerifiable
            )
        }

        return when (ApiCode.from(apiResult.returnCode)) {
            // A success code without barcodeData is treated the same as API0002 and raises
            // GET_DATA_ERROR.
            ApiCode.API0001 -> (apiResult.barcodeData
                ?: throw CouponVerifyException(CouponVerifyException.Reason.GET_DATA_ERROR))
                .let { barcodeData ->
                    CouponOffline.Builder().apply {
                        campaignId = barcodeData.campaignId
                        campaignSlaveId = barcodeData.campaignSlaveId
                        // Falls back to the campaign code when no QR code is given
                        this.code = if (barcodeData.qrCode.isNullOrEmpty()) {
                            // isNullOrEmpty treats null and "" as missing, so qrCode = "" gives
                            // campaignCode, while a blank " " is kept as the code.
                            barcodeData.campaignCode
                        } else {
                            barcodeData.qrCode
                        }
                        barcodeType = barcodeData.barcodeType
                        vipMemberBarcode = barcodeData.vipMemberBarCode
                        isUsingCustomVerificationCode = barcodeData.isUsingCustomVerificationCode
                        campaignCode1 = barcodeData.campaignCode1
                        campaignCode2 = barcodeData.campaignCode2
                        campaignCode3 = barcodeData.campaignCode3
                        usingDateTime = barcodeData.usingDateTime
                        usingStore = barcodeData.usingStore
                        exchangeLocationId = barcodeData.exchangeLocationId
                    }.build()
                }
            ApiCode.API0002 -> throw CouponVerifyException(CouponVerifyException.Reason.GET_DATA_ERROR)
            ApiCode.API0003 -> throw CouponVerifyException(CouponVerifyException.Reason.OVER_USE_DATE)
            // CyteRo errors from the barcode call use group 001.
            ApiCode.API0009 -> throw CouponVerifyException(
                ServerType.CyteRo,
                "001",
                "09",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
            else -> throw CouponVerifyException(
                ServerType.CyteRo,
                "001",
                "10",
                ErrorDetail.ErrorSource.CouponOfflineUse
            )
        }
    }

    /**
     * Runs [block] and replaces any exception it throws, other than cancellation, with the error
     * from [errorProvider].
     */
    suspend fun <T> tryThrowCouponVerifyError(
        errorProvider: () -> CouponVerifyException,
        block: suspend () -> T
    ): T {
        // Any Exception from the call other than cancellation is dropped and replaced by the
        // provider's exception. The cause is not kept, and the provider is invoked only on failure.
        return try {
            block()
        } catch (e: CancellationException) {
            // Rethrown unchanged so coroutine cancellation keeps propagating instead of turning
            // into a coupon error.
            throw e
        } catch (e: Exception) {
            // Because the catch is for Exception, an Error thrown by block is not replaced and
            // reaches the caller as is.
            throw errorProvider()
        }
    }

    /**
     * Loads a shop coupon and keeps only the first feed entry. An empty feed raises O2OApi2 group
     * 002, code 01, before the type check runs.
     */
    suspend fun getShopCouponDetail(couponId: Long): PhpCouponItem {
        val apiResult = tryThrowCouponVerifyError(errorProviders.shopCouponDetailError) {
            ShopCouponApiClient.getShopCouponDetail(couponId)
        }

        return (apiResult.feed.firstOrNull()
            ?: throw CouponVerifyException(
                ServerType.O2OApi2,
                "002",
                "01",
                ErrorDetail.ErrorSource.CouponOfflineUse
            ))
            .also {
                // Only the known serial number origin types can be used offline
                StringUtils.normalize(it.coupon.serial_number_origin_type).takeIf {
                    // Inside takeIf, it is the normalized type string, not the coupon. For
                    // example, a normalized "shop" makes takeIf return null, so run is skipped and
                    // the coupon is returned. Any value outside the five listed names makes takeIf
                    // return that value, so run throws COUPON_TYPE_UNKNOWN.
                    !(it in listOf("torlanix", "shop", "familyfamiport", "familycoupon", "shopsinglecode"))
                }?.run { throw CouponVerifyException(CouponVerifyException.Reason.COUPON_TYPE_UNKNOWN) }
            }
    }

    /**
     * Verifies a shop coupon and sends the latitude and longitude stored in AppPrefs, read through
     * two separate location() calls.
     */
    suspend fun verifyShopCoupon(couponId: Long): CouponOffline {
        val apiResult = tryThrowCouponVerifyError(errorProviders.verifyShopCouponError) {
            ShopCouponApiClient.verifyShopCoupon(
                couponId, prefs.location().latitude, prefs.location().longitude
            )
        }

        // The status must equal "success" exactly, since the comparison is case-sensitive;
        // "Success" or any other value raises O2OApi2 group 001, code 01.
        if (!apiResult.status.equals("success")) throw CouponVerifyException(
            ServerType.O2OApi2,
            "001",
            "01",
            ErrorDetail.ErrorSource.CouponOfflineUse
        )

        // Builds the result from the request's couponId and the coupon's three serial numbers,
        // marked as custom verification codes. The slave id, campaign code and usage fields are
        // left at the builder's defaults.
        return CouponOffline.Builder().apply {
            campaignId = couponId
            isUsingCustomVerificationCode = true
            campaignCode1 = apiResult.coupon.serial_number1
            campaignCode2 = apiResult.coupon.serial_number2
            campaignCode3 = apiResult.coupon.serial_number3
            barcodeType = apiResult.coupon.serial_number_barcode_type
        }.build()
    }

    /**
     * Queries one member's status for a single coupon and slave id at the current shop. This call
     * is not wrapped in tryThrowCouponVerifyError, so any exception from the client reaches the
     * caller unchanged.
     */
    suspend fun getCouponStatus(
        couponId: Long,
        slaveId: Long,
        memberCode: String
    ): CyteRoMemberCyteRoStatusList {
        val request = CyteRoStatusListBody(
            couponId = couponId.toString(),
            couponSlaveIdsString = slaveId,
            returnStoreSellList = "0",
            apiSellerId = 4,
            memberCodes = memberCode,
            sellerId = service.shopId()
        )
        // Only the first status entry is used; an empty list yields a default-constructed
        // CyteRoMemberCyteRoStatusList rather than null or an error.
        return CouponApiClient.getMemberCyteRoStatusList(request).MemberCyteRoStatusList.firstOrNull() ?: CyteRoMemberCyteRoStatusList()
    }

    /**
     * Looks up location details for the given ids at the current shop.
     */
    suspend fun getLocationDetailList(locationIdList: List<Int>): List<LocationListDataList> =
        try {
            CouponApiClient.getLocationDetailList(
                LocationDetailListRequest(
                    sellerId = service.shopId(),
                    locationIdList = locationIdList
                )
            ).data
        } catch (npe: NullPointerException) {
            // Only a NullPointerException becomes an empty list; every other exception from the
            // request propagates to the caller.
            listOf()
        }
}
