package app.cms

import app.main.AppContextHolder
import app.payment.PaymentApp
import app.payment.PaymentAppType
import lazy.LazyProperty

/** The app's build-time configuration: which shop it is for and which features it has. */
object AppConfig {
    @JvmStatic
    val instance: AppConfig get() = this

    var shopId: Int = 1
        @JvmName("shopIdValue") get

    @JvmStatic
    fun getShopId(): Int = shopId

    /** Settings of the app build. */
    class AppSetting(val isBrandApp: Boolean)

    @JvmField
    val appSetting = AppSetting(false)

    /** Whether the app's newer (compose-based) CMS modules are on. */
    val isEnabled: Boolean = false

    fun getLanguageId(): String = "en-US"

    /** Whether the shop information has its customer-service tab. */
    @JvmField
    val customerServiceEnabled = LazyProperty { true }

    fun getPackageName(): String = AppContextHolder.context.packageName

    /** Whether this build is the retail-store (PX) app. */
    @JvmStatic
    fun isPxRetail(): Boolean = false

    @JvmStatic
    fun getAppName(): String = "Shop"

    @JvmStatic
    fun getAppId(): Int = 1

    /** The payment app that CMS links of the given type hand over to. */
    @JvmStatic
    fun getPaymentApp(type: PaymentAppType): PaymentApp = when (type) {
        PaymentAppType.PXPay -> PaymentApp("app.payment.pxpay", "app.payment.pxpay.MainActivity", 1, "PX Pay")
    }
}
