/*
 * ZXing drawing settings for each code kind: QR code, or Code 128 for Barcode, both encoded with
 * zero margin.
 */
package com.garravio.sdk.wallet

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/** How a payment code is drawn. */
enum class CodeType {
    QrCode, Barcode;

    fun format(): BarcodeFormat = if (this == QrCode) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128

    fun hints(): Map<EncodeHintType, Any> = mapOf(EncodeHintType.MARGIN to 0)
}

typealias WalletFormatter = CodeType
