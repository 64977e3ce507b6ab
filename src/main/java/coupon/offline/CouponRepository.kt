/*
 * Each property is a lambda that builds a new CouponVerifyException for one in-store coupon step,
 * with the server, the step group, the fixed code 00 and the offline-use source.
 */
package coupon.offline

import com.torlanix.module.coupon.service.CouponVerifyException
import errors.ErrorDetail.ErrorSource
import errors.ErrorDetail.ServerType

/** The error each in-store coupon call reports when the call itself fails (code 00). */
class CouponRepository {
    val couponDetailError = { failed(ServerType.CyteRo, "003") }
    val verifyCouponError = { failed(ServerType.CyteRo, "002") }
    val barcodeError = { failed(ServerType.CyteRo, "001") }
    val shopCouponDetailError = { failed(ServerType.O2OApi2, "002") }
    val verifyShopCouponError = { failed(ServerType.O2OApi2, "001") }

    /**
     * Each call creates a new exception; for example, barcodeError() gives CyteRo, 001, 00.
     */
    private fun failed(server: ServerType, group: String) =
        CouponVerifyException(server, group, "00", ErrorSource.CouponOfflineUse)
}
