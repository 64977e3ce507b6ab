/*
 * Distinguishes payment transactions from deposits; the Companion holds nothing.
 */
package com.garravio.sdk.wallet;

public enum TransactionType {
    Payment,
    Deposit;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
