package app.cms

import android.content.Context
import app.label.ContentLabel
import app.main.AppContextHolder
import app.payment.PaymentApp
import app.payment.PaymentAppType
import lazy.LazyProperty
import settings.AppSettings
import settings.FeatureSettings

/**
 * The shop's configuration (ids, enabled features, languages) and the signed-in member's id. The
 * values are the shop's own settings; the member id is kept in preferences, 0 when signed out.
 */
object AppConfig {
    @JvmField
    val instance: AppConfig = this

    var shopId: Int = 1
        @JvmName("shopIdValue") get

    @JvmStatic
    fun getShopId(): Int = shopId

    @JvmField
    val labels: MutableSet<ContentLabel> = mutableSetOf(ContentLabel.CyteRo, ContentLabel.Referee, ContentLabel.MemberModule)

    @JvmStatic
    fun hasFeature(label: ContentLabel): Boolean = label in labels

    @JvmStatic
    fun getVersionName(): String = "1.0.0"

    @JvmField
    val emailLanguages = LazyProperty<Map<String, Map<String, String>>> {
        linkedMapOf("zh-TW" to mapOf("name" to "繁體中文"), "en-US" to mapOf("name" to "English"))
    }

    @JvmField
    val serviceAnnouncementEnabled = LazyProperty { true }

    private val memberPrefs get() = AppContextHolder.context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)

    @JvmStatic
    fun getMemberId(): Int = memberPrefs.getInt("memberId", 0)

    @JvmStatic
    fun setMemberId(memberId: Int) = memberPrefs.edit().putInt("memberId", memberId).apply()

    /** Which sale page data the sale page call asks for. */
    const val salePageInfoType: String = "Full"

    /** Whether a sale page opens even when one tap could add it to the cart. */
    @JvmStatic
    fun alwaysShowSalePage(): Boolean = false

    @JvmStatic
    fun getRegionCode(): String = "TW"

    /** The shop's web host and path: links to them are the app's own. */
    fun getHost(): String = java.net.URI(AppSettings.getApiBaseUrl()).host ?: ""

    fun getPath(): String = "/"

    /** View counts shown on product cards: first and second. */
    @JvmStatic
    fun getPrimaryCount(): Int = 20

    @JvmField
    var secondaryCount: Int = 10

    @JvmStatic
    fun getSettingsProvider(): SettingsProvider = SettingsProvider

    fun getShopConfig(): ShopConfig = ShopConfig

    object ShopConfig {
        fun getAppSettings(): Settings = Settings
    }

    object SettingsProvider {
        fun getSettings(): Settings = Settings
    }

    object Settings {
        fun getWalletSettings(): WalletSettings = WalletSettings
    }

    /** Whether the wallet pay type shows the shop's own icon. */
    object WalletSettings {
        fun isCustomIconEnabled(): Boolean = true

        /** Whether the shop offers the wallet. */
        var walletEnabled = true

        fun isWalletEnabled(): Boolean = walletEnabled
    }

    @JvmStatic
    fun shopId(): Int = shopId

    /** Whether member cards show a barcode for the store's scanner. */
    @JvmStatic
    fun isMemberBarcodeEnabled(): Boolean = true

    @JvmStatic
    fun countryCode(): String = getRegionCode()

    /** What the shop-information call asks for. */
    @JvmStatic
    fun getShopInformationParam(): String = "CustomerService"

    @JvmStatic
    fun getCartSource(): String = "AndroidApp"

    @JvmStatic
    fun isFeatureEnabled(label: ContentLabel): Boolean = hasFeature(label)

    /** Whether the shop offers coupons (the first-download coupon popup waits for their list). */
    @JvmStatic
    fun isCouponEnabled(): Boolean = true

    /** The platform id the promotion and sale page calls send. */
    const val platformId: Int = 1

    /** The token a store coupon verify call sends: the signed-in member's id. */
    @JvmStatic
    fun verifyToken(): String = getMemberId().toString()

    @JvmField
    val shopInfo = ShopInfo()

    class ShopInfo {
        val shopId: Int get() = AppConfig.shopId
    }
    fun getLanguage(): String = app.language.LanguageHelper(AppContextHolder.context).getLanguage()

    @JvmStatic
    fun getCompanyId(): Int = companyId

    @JvmField
    var companyId: Int = 1

    val appSetting: AppConfig get() = this

    @JvmStatic
    fun hasLabel(label: ContentLabel): Boolean = hasFeature(label)

    @JvmStatic
    fun isModuleEnabled(label: ContentLabel): Boolean = hasFeature(label)

    @JvmField
    var brivaNorV3Enabled = true

    @JvmStatic
    fun isBrivaNorV3Enabled(): Boolean = brivaNorV3Enabled

    /** The signed-in member's id as the photo upload names the file. */
    @JvmStatic
    fun currentId(): Int = getMemberId()

    @JvmField
    var employeeReferralCodeTitle: String = ""

    @JvmStatic
    fun getEmployeeReferralCodeTitle(): String = employeeReferralCodeTitle

    @JvmField
    var customerServiceWordingVersion: Int = 1

    @JvmField
    var vipMemberLinkType = config.VipMemberLinkType.NONE

    @JvmStatic
    fun getVipMemberLinkType(): config.VipMemberLinkType = vipMemberLinkType

    @JvmField
    var barcodeEnabled = true

    fun isBarcodeDisplayable(): Boolean = barcodeEnabled

    /** Whether the shop counts store trades in the member's spending. */
    @JvmField
    var storeTradesEnabled = true

    fun isStoreTradesEnabled(): Boolean = storeTradesEnabled

    fun getCountryCode(): String = getRegionCode()

    /** The app's own package, the one an update alert opens in the store. */
    fun getPackageName(): String = AppContextHolder.context.packageName

    /** The message of the update alert shown when the update notice can't be loaded. */
    fun getUpdateMessage(): String = AppContextHolder.context.getString(com.torlanix.R.string.main_update_message)

    fun getFeatureSettings(): FeatureSettings = FeatureSettings(
        AppContextHolder.context.getSharedPreferences("com.torlanix.features", Context.MODE_PRIVATE)
    )

    /** Whether this build is a brand's own app (its logo in place of the shop's). */
    val isBrandApp: Boolean = false

    /** Whether the shop's catering module is on: the shop settings that the welcome preload fetches set it. */
    var isEnabled: Boolean = false

    fun getLanguageId(): String = "en-US"

    /** Whether the shop information has its customer-service tab. */
    @JvmField
    val customerServiceEnabled = LazyProperty { true }

    /** Whether this build is the retail-store (PX) app. */
    @JvmStatic
    fun isPxRetail(): Boolean = false

    /** The build's flavour: "px" for the retail-store app. */
    val flavor: String get() = if (isPxRetail()) "px" else "shop"

    @JvmStatic
    fun getAppName(): String = "Shop"

    @JvmStatic
    fun getAppId(): Int = 1

    /** The payment app that CMS links of the given type hand over to. */
    @JvmStatic
    fun getPaymentApp(type: PaymentAppType): PaymentApp = when (type) {
        PaymentAppType.PXPay -> PaymentApp("app.payment.pxpay", "app.payment.pxpay.MainActivity", 1, "PX Pay")
    }

    /** How many rows a list query asks for. */
    fun getPageSize(): Int = 50

    /** Whether store switches are logged by the newer tracker. */
    @JvmStatic
    fun useNewTracker(): Boolean = true

    /** The sale page data version the product cards ask for. */
    const val salePageVersion: String = "V2"

    /** Whether the card's cart button plays its effect after an add in the SKU dialog. */
    @JvmStatic
    fun isAddToCartAnimationEnabled(): Boolean = true

    /** Whether GraphQL queries go out as persisted (by id) queries. */
    var isBffPersistedQueryEnabled: Boolean = false

    /** Whether product cards add to the cart through their quantity control. */
    var isQtyControlEnabled: Boolean = true

    /** Whether sale-page lists show the cart's price hint bar. */
    var isPriceHintEnabled: Boolean = true

    /** Whether the shop keeps the legacy shopping cart. */
    var isLegacyCart: Boolean = false

    /** The shop's configuration as the template links read it. */
    fun getCurrentConfig(): AppConfig = this

    /** A currency the shop sells in, with its label. */
    class CurrencyInfo(private val name: String) {
        fun label(): String = name
    }

    @JvmStatic
    fun currencies(): Map<String, CurrencyInfo> = linkedMapOf("TWD" to CurrencyInfo("NT$ TWD"), "USD" to CurrencyInfo("US$ USD"))

    /** What the shop calls its referee (blank: the app's own word). */
    @JvmField
    var refereeNameValue: String = ""

    @JvmStatic
    fun refereeName(): String = refereeNameValue

    /** The version of the shop information page (2 words its sidebar entry otherwise). */
    @JvmStatic
    fun shopInfoVersion(): Int = 1

    /** The shop's name for a kind of its content. */
    @JvmStatic
    fun getLabel(label: ContentLabel): String = label.name

    val settings = ShopSettings

    object ShopSettings {
        fun isRetailStoreMode(): Boolean = isPxRetail()
        fun isLabelEnabled(label: ContentLabel): Boolean = hasFeature(label)
    }
    /** The shop's functions that are on. */
    val functions: MutableSet<app.function.ShopFunction> = mutableSetOf(app.function.ShopFunction.LocationMember)

    @JvmStatic
    fun isFunctionEnabled(function: app.function.ShopFunction): Boolean = function in functions

    /** The member zone of the newer kind, whose card the CMS member-card module shows, is on. */
    var isNewBrivaNorEnabled = true

    fun getAppPreferences(): AppPreferences = AppPreferences

    object AppPreferences {
        val vipMemberDisplaySettings: String?
            get() = AppContextHolder.context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)
                .getString("vipMemberDisplaySettings", null)
    }

    fun getBrivaNorSettings(): BrivaNorSettings = BrivaNorSettings

    object BrivaNorSettings {
        var isMemberCardEnabled = true
    }
}
