/*
 * Names the three pages a flow can return to.
 */
package com.garravio.sdk.wallet;

public enum ReturnPage {
    CreditCardPage,
    Wallet,
    User;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
