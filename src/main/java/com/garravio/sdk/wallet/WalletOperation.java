/*
 * Enumerates wallet operations, covering stored value, offline pay, confirmation, card deletion,
 * passcode change and biometrics.
 */
package com.garravio.sdk.wallet;

public enum WalletOperation {
    StoredValue,
    StoredValueRefresh,
    PayOfflineRefresh,
    PayOffline,
    ConfirmToPay,
    DeleteCreditCard,
    ModifyPasscode,
    BioMetrics;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
