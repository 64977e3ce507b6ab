/*
 * Distinguishes in-store from online sales; the Companion is empty.
 */
package com.garravio.sdk.wallet;

public enum SalesChannel {
    Instore,
    Online;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
