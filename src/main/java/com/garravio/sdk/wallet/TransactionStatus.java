/*
 * Lists the four states a transaction can be in.
 */
package com.garravio.sdk.wallet;

public enum TransactionStatus {
    Cancel,
    Pending,
    Success,
    Fail;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
