/*
 * Lists client platforms; its Companion holds no lookup of its own.
 */
package com.garravio.sdk.wallet;

public enum ClientPlatform {
    App,
    MobileWeb,
    PC,
    Unspecified;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
