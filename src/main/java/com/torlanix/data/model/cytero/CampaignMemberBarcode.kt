/*
 * Holds a campaign barcode reply: return code, message and barcode details, all null by default.
 */
package com.torlanix.data.model.cytero

class CampaignMemberBarcode(
    var returnCode: String? = null,
    var message: String? = null,
    var barcodeData: BarcodeData? = null,
) {
    /**
     * The ids and exchangeLocationId default to 0 and the text fields to null, so a missing id
     * reads the same as an id of 0.
     */
    class BarcodeData(
        var campaignId: Long = 0,
        var campaignSlaveId: Long = 0,
        var qrCode: String? = null,
        var campaignCode: String? = null,
        var barcodeType: String? = null,
        var vipMemberBarCode: String? = null,
        var isUsingCustomVerificationCode: Boolean = false,
        var campaignCode1: String? = null,
        var campaignCode2: String? = null,
        var campaignCode3: String? = null,
        var usingDateTime: String? = null,
        var usingStore: String? = null,
        var exchangeLocationId: Long = 0,
    )
}
