/*
 * Lists the three QR code failure kinds; it has no Companion.
 */
package com.garravio.sdk.wallet;

public enum QrCodeErrorType {
    CodeExpired,
    EmptyCreditCard,
    QRCodeError
}
