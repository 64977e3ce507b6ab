/*
 * Maps the SMS verification method to the string code "sms"; getCode and getValue both return that
 * same field.
 */
package com.garravio.sdk.wallet;

public enum VerifyMethod {
    SMS("sms");

    public final String code;

    VerifyMethod(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getValue() {
        return this.code;
    }
}
