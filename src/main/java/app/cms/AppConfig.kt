package app.cms

import app.main.AppContextHolder
import app.payment.PaymentApp
import app.payment.PaymentAppType

/** The app's build-time configuration: which shop it is for and which features it has. */
object AppConfig {
    @JvmStatic
    val instance: AppConfig
        get() = this

    /** Settings of the app build. */
    class AppSetting(val isBrandApp: Boolean)

    @JvmField
    val appSetting = AppSetting(false)

    val shopId: Int
        @JvmName("shopIdValue") get() = getShopId()

    /** Whether the app's newer (compose-based) CMS modules are on. */
    val isEnabled: Boolean = false

    @JvmStatic
    fun getShopId(): Int = 1

    fun getLanguageId(): String = "en-US"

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
