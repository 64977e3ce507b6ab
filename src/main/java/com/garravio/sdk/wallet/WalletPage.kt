package com.garravio.sdk.wallet

/** The wallet page a launch lands on; value is its reference name, as in "wallet://payOffline". */
enum class WalletPage(val value: String) {
    Manage("manage"), Settings("settings"), ConfirmToPay("confirmToPay"), PayOffline("payOffline"),
    StoredValue("storedValue"), Check("check");

    companion object {
        /** Accepts a page name or a URL whose host is one; anything else gives null. */
        fun fromReference(reference: String?): WalletPage? {
            val name = reference?.substringAfter("://")?.substringBefore('/')?.substringBefore('?') ?: return null
            return entries.firstOrNull { it.value.equals(name, ignoreCase = true) }
        }
    }
}
