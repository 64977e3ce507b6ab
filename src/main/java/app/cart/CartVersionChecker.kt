package app.cart

import android.content.Context
import app.cms.AppConfig

/** Which shopping cart the shop uses: the V2 cart unless the shop keeps the legacy one. */
class CartVersionChecker(private val context: Context) {
    val isV2Enabled: Boolean get() = !AppConfig.isLegacyCart
}
