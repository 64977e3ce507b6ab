/*
 * Payment outcome states. parse and fromName return the constant whose name matches exactly,
 * case-sensitively, or null.
 */
package com.garravio.sdk.wallet

enum class PaymentStatus {
    Cancel,
    Pending,
    Success,
    Fail;
    companion object Finder {
        fun parse(name: String?) = fromName(name)

        fun fromName(name: String?): PaymentStatus? {
            return values().firstOrNull { it.name == name }
        }
    }
}
