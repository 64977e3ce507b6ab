/*
 * Separates an invalid value from an incorrect one.
 */
package com.garravio.sdk.wallet;

public enum ValidityType {
    Invalid,
    Incorrect;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
