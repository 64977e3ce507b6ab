/*
 * Five biometric failure kinds; declaration order fixes their ordinal values.
 */
package com.garravio.sdk.wallet

enum class BiometricError { Permanent, Current, Lockout, Cancel, UserSettings }
