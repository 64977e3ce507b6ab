/*
 * Describes each supported currency's code, symbol, decimal digits and separator characters, read
 * through public final fields or matching getters; fromCode forwards to the Companion lookup by
 * code.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum Currency {
    /**
     * The only constant: zero decimal digits, '.' as the decimal separator and ',' as the group
     * separator.
     */
    TWD("TWD", "NT$", 0, '.', ',');

    public static final Companion Companion = new Companion();

    public static Currency fromCode(String code) {
        return Companion.fromName(code);
    }
    public final String code;
    public final int decimalDigits;
    public final char decimalSeparator;
    public final char groupSeparator;
    public final String symbol;

    Currency(String code, String symbol, int decimalDigits, char decimalSeparator, char groupSeparator) {
        this.code = code;
        this.symbol = symbol;
        this.decimalDigits = decimalDigits;
        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getDecimalDigits() {
        return this.decimalDigits;
    }

    public final char getDecimalSeparator() {
        return this.decimalSeparator;
    }

    public final char getGroupSeparator() {
        return this.groupSeparator;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public static final class Companion {
        /**
         * Matches on the code rather than the constant name, ignoring case; with TWD as both the
         * sole constant and the fallback, every input, null or unknown, returns TWD.
         */
        public final Currency fromName(String name) {
            for (Currency v : Currency.values()) {
                if (StringUtils.equalsIgnoreCase(v.getCode(), name, true)) {
                    return v;
                }
            }
            return Currency.TWD;
        }
    }
}
