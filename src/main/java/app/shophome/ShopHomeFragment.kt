/*
 * Loads the shop home from the CDN service, turns each of its components into typed HomeItem rows
 * and shows them in a six-span grid, then may offer a coupon dialog. onViewCreated builds the
 * adapter and grid, then subscribes; the result goes to show, which appends rows to the theme
 * loader's component list in component order and hands that list to the adapter before calling
 * offerCoupon. A row's view type sets both the span it takes and which view holder draws it. Both
 * requests share one CompositeDisposable that is cleared with the view.
 */
package app.shophome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.home.component.HomeListComponent
import app.home.component.HomeSectionHeaderComponent
import app.log.ErrorLogger
import app.main.LayoutIds
import app.cytero.CyteRoTypeHelper
import app.cytero.ShopHomeDialogArgs
import app.ui.shophome.ShopHomeThemeLoader
import com.torlanix.R
import com.torlanix.data.model.shopapp.home.ShopHomeData
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.ShopHomeDialogFragment
import deeplink.DeepLinkAction
import deeplink.PageType
import home.CouponDialogPresenter
import homeitem.HomeItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import navigation.FragmentRoute
import navigation.NavigationHelper
import router.DeepLinkRouter

/**
 * The shop home (deep link ShopHome): the shop's template components (banners, theme ads and products,
 * hotspots), its official recommendations, recommended sale pages and the hot-sale ranking, in one list; then
 * the coupon popup.
 */
class ShopHomeFragment : Fragment() {
    /**
     * Holds both network subscriptions; clear disposes them when the view goes, so no result
     * reaches a destroyed view, and the container stays usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in onViewCreated before any layout; the span lookup reads it to learn each row's type.
     */
    lateinit var adapter: HomeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shop_home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The inflated layout's root is cast straight to RecyclerView, so that layout must have a
        // RecyclerView as its root.
        val list = view as RecyclerView
        adapter = HomeAdapter(list).also { it.activity = requireActivity() }
        // Six spans let a row be full width, half width or a third of the width.
        list.layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Type 1006 takes 2 of 6 spans, so three fit a row; 1007 and 1011 take 3, two to a
                // row; any other type, such as the 1012 headers, fills the row.
                override fun getSpanSize(position: Int) = when (adapter.getItemViewType(position)) {
                    1006 -> 2
                    1007, 1011 -> 3
                    else -> 6
                }
            }
        }
        list.addItemDecoration(SeatSpacingDecoration())
        list.addItemDecoration(SectionDividerDecoration())
        list.adapter = adapter
        // The shop's home is fetched off the main thread and handled on it; a response with null
        // Data shows nothing, and an error is only logged.
        disposables.add(TorlaNixApiClient.INSTANCE.cdnService.getShopHome(AppConfig.getShopId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ home -> home.Data?.let { show(it) } }, ErrorLogger::log))
    }

    private fun show(home: ShopHomeData.Home) {
        // The loader starts with empty lists; its components list collects every row in component
        // order.
        val loader = ShopHomeThemeLoader(home.InfoModules, null, null, home.TemplateData, ArrayList(), ArrayList())
        home.Components.forEach { component ->
            val rows = loader.components
            // Known names build their rows here; any other name goes through presenter to the
            // loader or is logged as skipped.
            when (component.ComponentName) {
                "HotSaleRank" -> {
                    rows.add(header(component, R.string.shop_home_hot_sale_title))
                    // Each ranked item becomes a 1010 row after a 1012 header; its index i is the
                    // rank shown minus one.
                    home.HotSaleRank.forEachIndexed { i, item -> rows.add(HomeItem(1010, HomeListComponent(component), item, i)) }
                }
                "SpBlog" -> {
                    rows.add(header(component, R.string.shop_home_blog_title))
                    // Blog entries come from InfoModules, one 1009 row each, after their header.
                    home.InfoModules.forEachIndexed { i, item -> rows.add(HomeItem(1009, HomeListComponent(component), item, i)) }
                }
                "SpRcmdCatOfficial" -> home.RecommendSalePages.forEachIndexed { i, page ->
                    rows.add(HomeItem(1011, HomeListComponent(component), page, i))
                }
                "SalePageList" -> rows.add(HomeItem(1002, HomeListComponent(component), home.RecommendSalePages, 0))
                else -> presenter(component.ComponentName)?.let { loader.addComponent(it, component, home.TemplateData) }
                    ?: loader.logSkippedComponent(component.ComponentName)
            }
        }
        // The loader's list becomes the adapter's rows and the whole list is redrawn at once.
        adapter.items = loader.components
        adapter.notifyDataSetChanged()
        // The coupon is offered only after the rows are in place.
        offerCoupon()
    }

    /** The coupon popup: the shop's first-download e-coupon, else a draw-out one, offered once. */
    private fun offerCoupon() {
        val record = app.cytero.CouponDialogRecord(requireContext())
        // Once the flag is set, later visits return here without any request.
        if (record.preferences.getBoolean(COUPON_SHOWN, false)) return
        disposables.add(TorlaNixApiClient.INSTANCE.cyteRoService.getShopCyteRoList(AppConfig.getShopId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val details = list.Data.orEmpty()
                // A first-download coupon wins over a draw-out one: for [draw-out D,
                // first-download F], F is picked with type FirstDownLoadCyteRo.
                val first = details.firstOrNull { CyteRoTypeHelper.isFirstDownloadType(it.TypeDef) }
                // With neither kind in the list nothing is shown and the flag stays unset, so the
                // next visit asks again.
                val coupon = first ?: details.firstOrNull { CyteRoTypeHelper.isDrawOutType(it.TypeDef) } ?: return@subscribe
                // The flag is written before the dialog opens, so a later visit stops at the check
                // above.
                record.preferences.edit().putBoolean(COUPON_SHOWN, true).apply()
                // The dialog's type follows which rule picked the coupon.
                val type = if (first != null) ShopHomeDialogArgs.Type.FirstDownLoadCyteRo else ShopHomeDialogArgs.Type.CyteRoDrawOut
                // Shown on the child fragment manager, so the dialog belongs to this fragment.
                ShopHomeDialogFragment().also { it.args = ShopHomeDialogArgs(coupon.Id, type, this) }.show(childFragmentManager, "coupon")
            }, ErrorLogger::log))
    }

    /**
     * A 1012 section header row for the component, titled from the given string resource; it
     * carries no payload data.
     */
    private fun header(component: ShopHomeTemplateComponent, title: Int) =
        HomeItem(1012, HomeSectionHeaderComponent(component, getString(title), 0, true), null, 0)

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Key of the coupon flag in CouponDialogRecord's preferences.
         */
        private const val COUPON_SHOWN = "com.cytero.is.firstdownload.dialog.showed"

        /** The presenter that makes a template component's rows, by its name; null for a name the list doesn't show. */
        @JvmStatic
        fun presenter(name: String?): CouponDialogPresenter? = when {
            name == null -> null
            // Fixed names map to presenters of types 1001, 1003 and 1004.
            name == "Banner" -> CouponDialogPresenter(1001)
            name == "SpSignboard" -> CouponDialogPresenter(1003)
            name == "SpBanner" -> CouponDialogPresenter(1004)
            // matches needs the whole name to fit, so SpThemeBAd gets IndexedBlock while
            // SpThemeEAd or SpThemeBAdX falls through to null.
            name.matches(Regex("SpTheme[A-D]Ad")) -> CouponDialogPresenter.IndexedBlock()
            name.matches(Regex("SpTheme[A-D]Pd")) -> CouponDialogPresenter.IndexedRow()
            // Hotspots run from A to F; SpHotSpotCText, for one, makes a 1008 title row.
            name.matches(Regex("SpHotSpot[A-F]Ad")) -> CouponDialogPresenter.IndexedItem()
            name.matches(Regex("SpHotSpot[A-F]Text")) -> CouponDialogPresenter(1008)
            else -> null
        }

        /** The deep link ShopHome with no key opens the shop home under the brand header; with a key it stays the home screen's. */
        @JvmStatic
        fun register(router: DeepLinkRouter) = router.register(PageType.ShopHome) { msg ->
            object : DeepLinkAction {
                // CustomField1 null or empty opens ShopMainFragmentV2 through FragmentRoute; any
                // other value goes to the home screen.
                override fun execute(activity: FragmentActivity) = if (msg.CustomField1.isNullOrEmpty()) {
                    FragmentRoute.forClass(com.torlanix.shopapp.ShopMainFragmentV2::class.java).open(activity)
                } else {
                    NavigationHelper.goToHome(activity)
                }
            }
        }
    }
}
