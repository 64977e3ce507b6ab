/*
 * RecyclerView adapter that renders a CMS page from a list of CmsItem rows. Each row's integer
 * type chooses one view holder and layout in onCreateViewHolder. Holders receive shared listener
 * objects. The banner and blog listeners decode a link, report it to AnalyticsTracker unless it
 * starts with tel:, then pass it to handleNavigation. That method either runs an app update check,
 * opens or offers to install a payment app, or routes through the deep-link registry. Binding near
 * the end of the list starts a further load, guarded by the hasMore and isLoadingMore flags.
 * Attach and detach events are forwarded to countdown and lifecycle-aware holders.
 */
package app.cms.adapter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.cms.viewholder.CmsBaseViewHolder
import app.cms.viewholder.CmsBlogViewHolder
import app.cms.viewholder.CmsBlogTextViewHolder
import app.cms.viewholder.CmsBuyAgainViewHolder
import app.cms.viewholder.CmsCarouselAltViewHolder
import app.cms.viewholder.CmsCarouselTwoImgViewHolder
import app.cms.viewholder.CmsCarouselViewHolder
import app.cms.viewholder.CmsCateringReservationViewHolder
import app.cms.viewholder.CmsColumnsOneViewHolder
import app.cms.viewholder.CmsColumnsThreeViewHolder
import app.cms.viewholder.CmsColumnsTwoViewHolder
import app.cms.viewholder.CmsColumnsViewHolder
import app.cms.viewholder.CmsComposeViewHolder
import app.cms.viewholder.CmsCountdownViewHolder
import app.cms.viewholder.CmsProductListViewHolder
import app.cms.viewholder.CmsProductViewHolder
import app.cms.viewholder.CmsPromotionViewHolder
import app.cms.viewholder.CmsQuickEntryViewHolder
import app.cms.viewholder.CmsReservationViewHolder
import app.cms.viewholder.CmsSearchViewHolder
import app.cms.viewholder.CmsTitleViewHolder
import app.cms.viewholder.LifecycleAwareViewHolder
import app.cms.viewholder.StaffBoardFooterViewHolder
import app.cms.viewholder.StaffBoardItemViewHolder
import app.main.ActionFunction
import app.main.LayoutIds
import app.main.StringRes2
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.base.helper.BaseHelper
import com.google.android.exoplayer2.ui.LoginOrStoreDialogClickListener
import java.net.URLDecoder
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import app.action.ActionHost
import app.cms.model.CmsBlogData
import app.cms.model.CmsItem
import app.cms.base.CmsBaseAdapter
import app.cms.base.CmsLoader
import app.appcheck.AppInstallChecker
import app.appcheck.AppUpdateChecker
import app.payment.PaymentAppType
import app.dialog.DialogFactory
import app.salepage.CouponSalePageFactory
import coupon.CouponDialogFactory
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter
import app.web.UrlChecker
import navigation.NavigationHelper
import analytics.AnalyticsTracker

/**
 * context is the holders' Context. On the update-check and deep-link paths it is cast to
 * FragmentActivity, so there it must be one or the cast throws ClassCastException. helper is
 * required for the APK update check. viewModelStoreOwner and lifecycleOwner are only passed
 * through to the product holders.
 */
class CmsAdapter(
    val context: Context,
    var pageType: CmsPageType,
    var helper: BaseHelper?,
    var actionCallback: ActionHost.Callback?,
    var viewModelStoreOwner: ViewModelStoreOwner?,
    var lifecycleOwner: LifecycleOwner?,
) : CmsBaseAdapter() {
    /**
     * handleNavigation appends this as the serviceType query parameter of hierarchical link URLs,
     * only when AppConfig.isPxRetail() returns true.
     */
    var serviceType: String? = null

    /**
     * Sent as the page name in every trackBanner call and read at click time, so later assignments
     * show in later events. The init block fills it for the main, hidden and custom page types and
     * leaves it null for other types.
     */
    var pageTitle: String? = null
    /**
     * Source of the row count and of each row's view type. Every item's type must be one of the
     * values 0 to 21 handled in onCreateViewHolder. Assigning a new list does not by itself notify
     * the RecyclerView here.
     */
    var items: List<CmsItem> = ArrayList()


    /**
     * Reports product clicks to analytics only; it does not open the sale page, which openSalePage
     * does separately. The reported id is the sale page code for hidden products and the sale page
     * id as text otherwise, with an empty string when the chosen field is null.
     */
    var productListener: ProductClickListener = object : ProductClickListener {
        override val adapter = this@CmsAdapter

        override fun onProductClick(product: CmsProduct, label: String) {
            // Example: a product whose statusDef is not the Hidden name and whose salePageId is 42
            // is reported with id "42", whatever its salePageCode holds.
            val salePageId = if (SalePageKindDef.Hidden.name == product.statusDef) {
                if (product.salePageCode != null) product.salePageCode else ""
            } else {
                if (product.salePageId != null) product.salePageId.toString() else ""
            }
            AnalyticsTracker.getInstance().trackBanner(label, salePageId, product.title, pageTitle, null, null)
        }
    }

    /**
     * Implementers expose the owning adapter, which can be passed to the companion's static
     * helpers.
     */
    interface ProductClickListener {
        val adapter: CmsAdapter

        fun onProductClick(product: CmsProduct, label: String)
    }

    /**
     * Hidden products open by salePageCode and all others by salePageId, each through
     * CouponSalePageFactory with CouponDialogFactory. When the chosen field is null nothing opens
     * and the other field is not tried.
     */
    fun openSalePage(product: CmsProduct) {
        if (SalePageKindDef.Hidden.name == product.statusDef) {
            if (product.salePageCode != null) {
                CouponSalePageFactory.byCode(
                    CouponDialogFactory,
                    product.salePageCode
                ).show(context, null)
            }
        } else {
            if (product.salePageId != null) {
                CouponSalePageFactory.byId(CouponDialogFactory, product.salePageId)
                    .show(context, null)
            }
        }
    }

    /**
     * Null materials are only logged, and null or empty target URLs are ignored. Otherwise the URL
     * is decoded once, tracked unless it is a tel: link, and handed to handleNavigation in every
     * case.
     */
    var bannerListener: BannerClickListener = object : BannerListener {
        override fun onBannerClick(material: CmsBannerMaterial?) {
            if (material == null) Log.e(
                "CmsAdapter",
                "onClick: CmsBannerMaterial is NULL"
            ) else {
                var url = material.naviTargetUrl
                if (url != null && !url.isEmpty()) {
                    url = decodeUrl(url)
                    if (!isTelUrl(url)) {
                        AnalyticsTracker.getInstance().trackEvent(
                            material.getGaCategory(context),
                            material.getGaAction(context),
                            material.getGaLabel(context)
                        )
                        // Label choice: Brand002 with a null strCarousel uses the static brand
                        // string, and Brand002 with a carousel uses the carousel string. Brand001
                        // keeps its materialId as the label.
                        if ("Brand001" == material.materialId || "Brand002" == material.materialId) {
                            val label = if ("Brand002" == material.materialId) if (material.strCarousel == null) context.getString(StringRes2.fa_cms_brand002_static)
                            else context.getString(StringRes2.fa_cms_brand002_carousel)
                            else
                                material.materialId
                            AnalyticsTracker.getInstance().trackBanner(
                                label,
                                null,
                                material.altText,
                                pageTitle,
                                null,
                                url
                            )
                        } else {
                            AnalyticsTracker.getInstance().trackBanner(
                                material.materialId,
                                null,
                                material.altText,
                                pageTitle,
                                null,
                                url
                            )
                        }
                    }
                    // Runs for tel: links too; for them only the analytics calls above are
                    // skipped.
                    handleNavigation(url)
                }
            }
        }
    }

    interface BannerClickListener {
        fun onBannerClick(material: CmsBannerMaterial?)
    }

    /**
     * Adds no members. The bannerListener object implements it, while the field itself is typed as
     * BannerClickListener.
     */
    interface BannerListener : BannerClickListener

    /**
     * Carries only the adapter reference; blog holders receive it alongside blogItemListener.
     */
    var blogListener: BlogListener = object : BlogListener {
        override val adapter = this@CmsAdapter
    }

    interface BlogListener {
        val adapter: CmsAdapter
    }

    /**
     * A null link URL is only logged. Otherwise the decoded URL is tracked with the video label
     * when mediaType is exactly "video" and with the image label for any other type. A null title
     * is sent as an empty string, and navigation follows even for tel: links.
     */
    var blogItemListener: BlogItemListener = object : BlogItemListener {
        override fun onBlogClick(item: CmsBlogData) {
            if (item.media.linkUrl != null) {
                val url = decodeUrl(item.media.linkUrl)
                if (!isTelUrl(url)) {
                    if (item.media.mediaType == "video") {
                        AnalyticsTracker.getInstance().trackBanner(
                            context.getString(StringRes2.fa_cms_blog001_video),
                            null, Objects.toString(item.content.title, ""), pageTitle, null, url
                        )
                    } else {
                        AnalyticsTracker.getInstance().trackBanner(
                            context.getString(StringRes2.fa_cms_blog001_image),
                            null, Objects.toString(item.content.title, ""), pageTitle, null, url
                        )
                    }
                }
                handleNavigation(url)
            } else {
                Log.e(
                    "CmsAdapter",
                    "onClick: Link url is NULL"
                )
            }
        }
    }

    interface BlogItemListener {
        fun onBlogClick(item: CmsBlogData)
    }

    /**
     * BlogTextListener, SearchModuleListener and CateringReservationListener declare no members,
     * so these defaults carry no behavior of their own and are passed to their holders as they
     * are.
     */
    var blogTextListener: BlogTextListener = object : BlogTextListener {}


    interface BlogTextListener

    var promotionListener: PromotionListener = object : PromotionListener {
        override val adapter = this@CmsAdapter
    }

    interface PromotionListener {
        val adapter: CmsAdapter
    }

    var staffBoardListener: StaffBoardListener = object : StaffBoardListener {
        override val adapter = this@CmsAdapter
    }

    interface StaffBoardListener {
        val adapter: CmsAdapter
    }

    var staffFooterListener: StaffFooterListener = object : StaffFooterListener {
        override val adapter = this@CmsAdapter
    }

    interface StaffFooterListener {
        val adapter: CmsAdapter
    }

    var quickEntryListener: QuickEntryListener = object : QuickEntryListener {
        override val adapter = this@CmsAdapter
    }

    interface QuickEntryListener {
        val adapter: CmsAdapter
    }

    var searchListener: SearchModuleListener = object : SearchModuleListener {}

    interface SearchModuleListener

    var cateringListener: CateringReservationListener = object : CateringReservationListener {}

    interface CateringReservationListener

    init {
        when (pageType) {
            CmsPageType.MainPage -> pageTitle = context.getString(StringRes2.fa_home)
            CmsPageType.HiddenPage -> pageTitle = context.getString(StringRes2.fa_hidden_page)
            CmsPageType.CustomPage -> pageTitle = context.getString(StringRes2.fa_custom_page)
            else -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the item's type unchanged, so the type values stored in items and the cases in
        // onCreateViewHolder must stay in step.
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CmsBaseViewHolder).bind(items[position])
        // Load the next page once fewer than 10 items remain below this position
        if (items.size - position < 10) {
            // Example: with 25 items, position 16 leaves 25 - 16 = 9 rows, below 10, so this
            // branch runs; position 15 leaves 10, so it does not. A new ActionFunction wrapping
            // this adapter is built on each such bind even when it is not invoked.
            val loaderMore = ActionFunction(this)
            if (hasMore && !isLoadingMore) {
                // Setting the flag before invoking keeps later binds in the last ten rows from
                // starting a second load. Nothing in this adapter sets it back to false.
                isLoadingMore = true
                loaderMore.invoke()
            }
        }
    }

    /**
     * Maps each view type to a holder. Most types inflate a layout from the parent's context
     * without attaching it. The column types 2, 3, 4 and 12 share one columns layout, and types 0
     * and 5 share the carousel layout. Types 6 and 13 are built from a new CmsLoader with no
     * inflated view, and type 7 uses a CmsTitleView created in code. An unlisted type leaves
     * holder null, and the final !! throws NullPointerException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var holder: CmsBaseViewHolder? = null
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_carousel, parent, false)
                holder =
                    CmsCarouselViewHolder(view, bannerListener)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_carousel_with_two_img, parent, false)
                holder =
                    CmsCarouselTwoImgViewHolder(view, bannerListener)
            }

            2 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cms_item_view_columns, parent, false)
                holder =
                    CmsColumnsOneViewHolder(view, bannerListener)
            }

            3 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cms_item_view_columns, parent, false)
                holder =
                    CmsColumnsThreeViewHolder(view, bannerListener)
            }

            4 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cms_item_view_columns, parent, false)
                holder =
                    CmsColumnsTwoViewHolder(view, bannerListener)
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_carousel, parent, false)
                holder =
                    CmsCarouselAltViewHolder(view, bannerListener)
            }

            6 -> {
                // Each product holder gets its own CmsLoader on the adapter's context and the
                // owners given to the constructor, which may be null.
                holder =
                    CmsProductViewHolder(
                        CmsLoader(context),
                        productListener, viewModelStoreOwner, lifecycleOwner
                    )
            }

            7 -> {
                // Built from the adapter's context rather than the parent's.
                val titleView = CmsTitleView(context)
                holder = CmsTitleViewHolder(titleView)
            }

            8 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.cms_blog_view, parent, false)
                holder =
                    CmsBlogViewHolder(view, blogItemListener, blogListener)
            }

            9 -> {
                val blogTextView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_blog_text_view, parent, false)
                holder =
                    CmsBlogTextViewHolder(blogTextView, blogTextListener)
            }

            10 -> {
                val counterTimerView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_countdown_timer_view, parent, false)
                holder = CmsCountdownViewHolder(counterTimerView)
            }

            11 -> {
                val promotionView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_promotion, parent, false)
                holder =
                    CmsPromotionViewHolder(promotionView, promotionListener)
            }

            12 -> {
                val columnsView =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cms_item_view_columns, parent, false)
                holder =
                    CmsColumnsViewHolder(columnsView, bannerListener)
            }

            13 -> {
                holder =
                    CmsProductListViewHolder(
                        CmsLoader(context),
                        productListener,
                        viewModelStoreOwner,
                        lifecycleOwner
                    )
            }

            14 -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.staffboard_layout, parent, false)
                holder =
                    StaffBoardItemViewHolder(itemView, staffBoardListener)
            }

            15 -> {
                val footerView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_staff_board_footer, parent, false)
                holder =
                    StaffBoardFooterViewHolder(footerView, staffFooterListener)
            }

            16 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cms_quick_entry_module, parent, false)
                holder =
                    CmsQuickEntryViewHolder(view, quickEntryListener)
            }

            17 -> {
                val searchView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_search_module, parent, false)
                holder =
                    CmsSearchViewHolder(searchView, searchListener)
            }

            18 -> {
                val latestPurchasedView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_buy_again_module, parent, false)
                // The buy-again and catering holders also receive pageType, and buy-again shares
                // productListener with the product rows.
                holder =
                    CmsBuyAgainViewHolder(latestPurchasedView, pageType, productListener)
            }

            19 -> {
                val reservationView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_reservation, parent, false)
                holder = CmsReservationViewHolder(reservationView)
            }

            20 -> {
                val reservationView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_catering_reservation_orders_module, parent, false)
                holder = CmsCateringReservationViewHolder(
                    reservationView, pageType, cateringListener
                )
            }

            21 -> {
                val composeView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_member_card, parent, false)
                holder = CmsComposeViewHolder(composeView)
            }

            else -> {
            }
        }
        return holder!!
    }

    /**
     * Decodes percent escapes and turns '+' into a space in a single pass, so "a%20b+c" becomes "a
     * b c" and "%2541" becomes "%41". A null input gives an empty string, and if UTF-8 is reported
     * unsupported the input is returned unchanged.
     */
    private fun decodeUrl(url: String?): String {
        if (url == null) return ""
        var decodedUrl: String = url
        try {
            decodedUrl = URLDecoder.decode(decodedUrl, "UTF-8")
        } catch (ex: UnsupportedEncodingException) {
            Log.e("CmsAdapter", "Url decode error: $ex")
        }
        return decodedUrl
    }

    /**
     * Case-sensitive prefix test on the decoded URL. Callers use it only to skip analytics, never
     * to skip navigation.
     */
    private fun isTelUrl(url: String): Boolean {
        return url.startsWith("tel:")
    }

    /**
     * Null or empty URLs are ignored. The serviceType parameter is appended first, so the payment
     * and deep-link branches see it in their URL. The APK branch tests only the path, which
     * appending a query does not change.
     */
    private fun handleNavigation(url: String?) {
        if (url == null || url.isEmpty()) return
        var targetUrl = url
        if (AppConfig.isPxRetail() && Uri.parse(targetUrl).isHierarchical) {
            targetUrl = Uri.parse(targetUrl).buildUpon()
                .appendQueryParameter("serviceType", serviceType).build().toString()
        }

        val path = Uri.parse(targetUrl).path

        // matches() requires the whole path to fit the pattern built from the app name, lowercased
        // in the default locale, and the app id. With name "Shop" and id 12 it expects
        // /appgen/shop/public/12/apk/android_app_shop12.apk.
        if (path != null && Pattern.compile("/appgen/" + AppConfig.getAppName().lowercase(Locale.getDefault()) + "/public/" + AppConfig.getAppId() + "/apk/android_app_" + AppConfig.getAppName().lowercase(Locale.getDefault()) + AppConfig.getAppId() + ".apk").matcher(path).matches()) {
            // With a null helper an APK link does nothing, since the other branches are skipped.
            if (helper != null) {
                AppUpdateChecker(
                    context as FragmentActivity,
                    helper!!
                ).check()
            }
        } else if (Uri.parse(targetUrl).isHierarchical && "com-pxmart-pxpay" == Uri.parse(targetUrl).getQueryParameter("schemeRedirect")) {
            // Reached for hierarchical URLs whose schemeRedirect query value equals the payment
            // redirect marker. The payment app's package, minimum version, class and display name
            // all come from AppConfig for this type.
            val pxAppType = PaymentAppType.PXPay
            val pxPayAppPackageName =
                AppConfig.getPaymentApp(pxAppType).packageName()
            val pxPayAppMinVersion: Int =
                AppConfig.getPaymentApp(pxAppType).minVersion()
            // When AppInstallChecker reports the app installed with the minimum version, it is
            // launched by explicit component with ACTION_VIEW, and the link itself is not attached
            // to the intent. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is
            // not an activity.
            if (AppInstallChecker.isInstalled(
                    context,
                    pxPayAppPackageName,
                    pxPayAppMinVersion
                )
            ) {
                val name =
                    ComponentName(
                        pxPayAppPackageName,
                        AppConfig.getPaymentApp(pxAppType).className()
                    )
                val i = Intent().setComponent(name).setAction(Intent.ACTION_VIEW)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
            } else {
                // Otherwise a market intent for the package is prepared and offered through a
                // dialog whose message is formatted with the app's display name.
                val marketIntent = Intent().setAction(Intent.ACTION_VIEW)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse("market://details?id=$pxPayAppPackageName"))
                // The positive button runs LoginOrStoreDialogClickListener with marketIntent. The
                // negative button uses NO_OP and so never calls cancel().
                DialogFactory.createDialog(
                    context,
                    null,
                    String.format(
                        context.getString(
                            StringRes2.shop_brand_o2o_app_not_install_message
                        ),
                        AppConfig.getPaymentApp(pxAppType).displayName()
                    ),
                    LoginOrStoreDialogClickListener(
                        this,
                        marketIntent
                    ),
                    context.getString(
                        StringRes2.shop_brand_o2o_app_not_install_download
                    ),
                    CancelDialogListener.NO_OP
                ).show()
            }
        } else {
            // With no registered handler nothing happens. Otherwise the handler is cast to
            // DeepLinkRouter and the first case that applies is used: a matching action runs on
            // the activity, a URL accepted by UrlChecker opens through UrlOpener, and anything
            // else goes to NavigationHelper.
            val handler = DeepLinkRegistry.handler
            if (handler != null) {
                val action = (handler as DeepLinkRouter).findActionByUrl(targetUrl)
                if (action != null) {
                    action.execute(context as FragmentActivity)
                } else if (UrlChecker.isValid(targetUrl, false)) {
                    UrlOpener.open(context as FragmentActivity, targetUrl)
                } else {
                    NavigationHelper.navigate(context, targetUrl, false)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Every holder comes from onCreateViewHolder as a CmsBaseViewHolder, so the cast holds.
        // Countdown holders restart their timer from the current time on each attach. Because of
        // the else, a countdown holder is never sent onAttached here.
        super.onViewAttachedToWindow(holder as CmsBaseViewHolder)
        if (holder is CmsCountdownViewHolder) {
            holder.startTimer(System.currentTimeMillis(), true)
        } else if (holder is LifecycleAwareViewHolder) {
            holder.onAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only lifecycle-aware holders are told of detaching; countdown timers are not stopped
        // here.
        super.onViewDetachedFromWindow(holder as CmsBaseViewHolder)
        if (holder is LifecycleAwareViewHolder) {
            holder.onDetached()
        }
    }

    /** The adapter's link handling, for the click dispatchers of its rows. */
    companion object {
        @JvmStatic
        fun openSalePage(adapter: CmsAdapter, product: CmsProduct) = adapter.openSalePage(product)

        @JvmStatic
        fun decodeUrl(adapter: CmsAdapter, url: String?): String = adapter.decodeUrl(url)

        @JvmStatic
        fun handleNavigation(adapter: CmsAdapter, url: String?) = adapter.handleNavigation(url)
    }

    /** A late-filled module's updater, told which rows show and of the page's lifecycle. */
    interface Listener {
        val type: com.torlanix.data.model.cms.CmsModuleEnum
        fun onVisibleRangeChanged(firstVisibleItemIndex: Int, lastVisibleItemIndex: Int)
        fun onLifecycleEvent(state: androidx.lifecycle.Lifecycle.Event)
    }
}
