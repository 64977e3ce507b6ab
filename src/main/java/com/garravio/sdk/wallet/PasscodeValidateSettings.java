/*
 * Holds passcode rules read from JSON through Moshi's @Json key mapping, with value-based equals
 * and hashCode over all five fields plus a readable toString. Fields not set keep Java defaults,
 * false and 0.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Json;

import format.StringBuilderFactory;
import hashing.HashCodeUtils;

public final class PasscodeValidateSettings {
    @Json(name = "allowDuplicatedNumbers")
    public boolean allowDuplicatedNumbers;
    @Json(name = "allowConsecutiveNumbers")
    public boolean allowConsecutiveNumbers;
    @Json(name = "allowSameWithCellPhone")
    public boolean allowSameWithCellPhone;
    @Json(name = "forbidSamePasscodeTimes")
    public int forbidSamePasscodeTimes;
    @Json(name = "retryLimit")
    public int retryLimit;

    @Override
    public int hashCode() {
        // The three flags are folded base 31, so all true gives ((1*31+1)*31+1)*31 = 30783; that
        // is combined with forbidSamePasscodeTimes, then retryLimit's own value is added, using
        // the same five fields that equals compares.
        return Integer.hashCode(this.retryLimit) + HashCodeUtils.combine(this.forbidSamePasscodeTimes, (((((this.allowDuplicatedNumbers ? 1 : 0) * 31) + (this.allowConsecutiveNumbers ? 1 : 0)) * 31) + (this.allowSameWithCellPhone ? 1 : 0)) * 31, 31);
    }

    @Override
    public String toString() {
        // Fields print in declaration order under the PasscodeValidateSettings label;
        // ToStringTail.finish receives retryLimit and the closing ')'.
        StringBuilder sbA = StringBuilderFactory.create("PasscodeValidateSettings(allowDuplicatedNumbers=");
        sbA.append(this.allowDuplicatedNumbers);
        sbA.append(", allowConsecutiveNumbers=");
        sbA.append(this.allowConsecutiveNumbers);
        sbA.append(", allowSameWithCellPhone=");
        sbA.append(this.allowSameWithCellPhone);
        sbA.append(", forbidSamePasscodeTimes=");
        sbA.append(this.forbidSamePasscodeTimes);
        sbA.append(", retryLimit=");
        return androidx.compose.foundation.layout.ToStringTail.finish(sbA, this.retryLimit, ')');
    }

    @Override
    public boolean equals(Object other) {
        // The same reference skips all checks and returns true; because the class is final,
        // instanceof rejects every other type, including null.
        if (this != other) {
            if (!(other instanceof PasscodeValidateSettings)) {
                return false;
            }
            PasscodeValidateSettings passcodeValidateSettings = (PasscodeValidateSettings) other;
            // Each field is compared in turn and the first difference returns false.
            if (this.allowDuplicatedNumbers != passcodeValidateSettings.allowDuplicatedNumbers) {
                return false;
            }
            if (this.allowConsecutiveNumbers != passcodeValidateSettings.allowConsecutiveNumbers) {
                return false;
            }
            if (this.allowSameWithCellPhone != passcodeValidateSettings.allowSameWithCellPhone) {
                return false;
            }
            if (this.forbidSamePasscodeTimes != passcodeValidateSettings.forbidSamePasscodeTimes) {
                return false;
            }
            if (this.retryLimit != passcodeValidateSettings.retryLimit) {
                return false;
            }
        }
        return true;
    }
}
