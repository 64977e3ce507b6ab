/*
 * Holds the data a shop needs to accept a coupon in store as read-only values copied once from a
 * Builder: set the builder's fields, then call build. Ids left unset stay 0 and strings null. When
 * isUsingCustomVerificationCode is true, the coupon page shows the campaign codes instead of code.
 */
package com.torlanix.module.coupon.model

/** What a shop shows to take a coupon in store: its codes, barcode and where it was used. */
class CouponOffline private constructor(builder: Builder) {
    val campaignId = builder.campaignId
    val campaignSlaveId = builder.campaignSlaveId
    val code = builder.code
    val barcodeType = builder.barcodeType
    val vipMemberBarcode = builder.vipMemberBarcode
    val isUsingCustomVerificationCode = builder.isUsingCustomVerificationCode
    val campaignCode1 = builder.campaignCode1
    val campaignCode2 = builder.campaignCode2
    val campaignCode3 = builder.campaignCode3
    val usingDateTime = builder.usingDateTime
    val usingStore = builder.usingStore
    val exchangeLocationId = builder.exchangeLocationId

    class Builder {
        var campaignId: Long = 0
        var campaignSlaveId: Long = 0
        var code: String? = null
        var barcodeType: String? = null
        var vipMemberBarcode: String? = null
        var isUsingCustomVerificationCode: Boolean = false
        var campaignCode1: String? = null
        var campaignCode2: String? = null
        var campaignCode3: String? = null
        var usingDateTime: String? = null
        var usingStore: String? = null
        var exchangeLocationId: Long = 0

        /**
         * Values are read from the builder at this moment, so changing the builder afterwards does
         * not change the built object.
         */
        fun build() = CouponOffline(this)
    }
}
