/*
 * Holds verification code limits read from JSON via Moshi's @Json key mapping, with equals,
 * hashCode and toString all driven by the same five int fields, which stay 0 when not set.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Json;

import format.StringBuilderFactory;
import hashing.HashCodeUtils;

public final class VerificationCodeSettings {
    @Json(name = "characterNumbers")
    public int characterNumbers;
    @Json(name = "resendWindowSeconds")
    public int resendWindowSeconds;
    @Json(name = "validDurationMinutes")
    public int validDurationMinutes;
    @Json(name = "sendLimitPerDay")
    public int sendLimitPerDay;
    @Json(name = "retryLimit")
    public int retryLimit;

    @Override
    public int hashCode() {
        // Starts from characterNumbers*31, passes the result through HashCodeUtils.combine once
        // for each of the next three fields in declaration order, then adds retryLimit's value;
        // reordering the nested calls changes the hash values.
        return Integer.hashCode(this.retryLimit) + HashCodeUtils.combine(this.sendLimitPerDay, HashCodeUtils.combine(this.validDurationMinutes, HashCodeUtils.combine(this.resendWindowSeconds, Integer.hashCode(this.characterNumbers) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        // The printed label reads VerificationCodeValidateSettings rather than the class name, so
        // log searches must use that text.
        StringBuilder sbA = StringBuilderFactory.create("VerificationCodeValidateSettings(characterNumbers=");
        sbA.append(this.characterNumbers);
        sbA.append(", resendWindowSeconds=");
        sbA.append(this.resendWindowSeconds);
        sbA.append(", validDurationMinutes=");
        sbA.append(this.validDurationMinutes);
        sbA.append(", sendLimitPerDay=");
        sbA.append(this.sendLimitPerDay);
        sbA.append(", retryLimit=");
        return androidx.compose.foundation.layout.ToStringTail.finish(sbA, this.retryLimit, ')');
    }

    @Override
    public boolean equals(Object other) {
        // A same reference is equal at once; otherwise the other object must be this final type
        // and match every field, checked in declaration order with an early false on the first
        // mismatch.
        if (this != other) {
            if (!(other instanceof VerificationCodeSettings)) {
                return false;
            }
            VerificationCodeSettings verificationCodeValidateSettings = (VerificationCodeSettings) other;
            if (this.characterNumbers != verificationCodeValidateSettings.characterNumbers) {
                return false;
            }
            if (this.resendWindowSeconds != verificationCodeValidateSettings.resendWindowSeconds) {
                return false;
            }
            if (this.validDurationMinutes != verificationCodeValidateSettings.validDurationMinutes) {
                return false;
            }
            if (this.sendLimitPerDay != verificationCodeValidateSettings.sendLimitPerDay) {
                return false;
            }
            if (this.retryLimit != verificationCodeValidateSettings.retryLimit) {
                return false;
            }
        }
        return true;
    }
}
