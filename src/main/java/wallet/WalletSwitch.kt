package wallet

import android.content.Context
import pref.Pref

class WalletSwitch(
    private val context: Context,
) {
    private val prefs by lazy {
        context.getSharedPreferences(
            "com.torlanix.wallet.Switch",
            Context.MODE_PRIVATE,
        )
    }

    /**
     * Defaults to false, so the wallet stays off until this key is stored.
     */
    val isEnabledPref = Pref(prefs, "com.torlanix.wallet.Switch.isEnable", false)

    val isEnable: Boolean by isEnabledPref

    /** Stores the switch; the start option torlanix.wallet.switch (see the README) sets it. */
    fun store(enabled: Boolean) = prefs.edit().putBoolean("com.torlanix.wallet.Switch.isEnable", enabled).apply()
}
