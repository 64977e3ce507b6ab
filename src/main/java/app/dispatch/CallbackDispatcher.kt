/*
 * Wraps one of many screen, adapter or controller objects and serves as the listener or callback
 * that object hands to Material tabs, RxJava, fragment results, sort pickers, coupon lists and
 * login views. Each secondary constructor stores its argument in target together with a fixed kind
 * number, and both stay unchanged afterwards. When a callback fires, the method casts target to
 * the type it expects and forwards the event to that object's view model, dialogs, navigation or
 * analytics. onSelected and onConfigureTab serve several target types and pick one by kind; the
 * other methods assume a single target type whatever the kind.
 */
package app.dispatch

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import analytics.AnalyticsTracker
import app.callback.ResultCallback
import app.codec.CouponCodeEncoder
import app.coupondetail.CouponDetailController
import app.coupon.CouponDialogFactory
import app.coupontype.CouponTypeHelper
import app.delivery.DeliveryAdapter
import app.infomodule.InfoModuleItem
import app.infomodulelist.InfoModuleClickListener
import app.invitecode.InviteCodeRecordAdapter
import app.login.DataSink
import app.login.LoginFormController
import app.logincard.BaseLoginCardView
import app.logincard.LoginCardManager
import app.logincard.LoginCardView
import app.loginflow.LoginFlowView
import app.loginresult.LoginResultListener
import app.main.ColorRes
import app.main.DrawableRes2
import app.main.StringRes2
import app.navigation.InfoModuleRoutes
import app.pelsato.location.StoreListAdapter.StoreListListener
import app.option.SelectableOption
import app.pointlist.PointListView
import app.pxcategory.ApiServiceHolder
import app.searchfilter.CategorySelectorSecondaryAdapter
import app.sorting.SortOptionListener
import app.task.EmitterErrorListener
import app.task.EmitterSuccessListener
import app.task.TaskFlowableSource
import app.util.DimensionUtils
import app.ui.IconDrawables
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.torlanix.category.CategoryOrderType
import com.torlanix.category.CategorySortOption
import com.torlanix.module.coupon.model.CouponData
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListAdapter
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ViewDragLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.garravio.sdk.wallet.WalletFragment2
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Shared callback implementation; [kind] selects which wrapped [target] and behaviour an instance serves.
 */
class CallbackDispatcher private constructor(
    val kind: Int,
    val target: Any
) : TabLayoutMediator.TabConfigurationStrategy,
    SortOptionListener,
    CouponPointExchangeListAdapter.OnCouponSelectedListener,
    InfoModuleClickListener,
    PointListView.Callback,
    LoginFlowView.Callback,
    LoginScrollView.OnLayoutChangedListener,
    FlowableOnSubscribe<Any>,
    DeliveryAdapter.OnModeChangedListener,
    LoginResultListener,
    StoreListListener,
    ViewDragLayout.DragListener,
    ResultCallback,
    FragmentResultListener {

    /**
     * SortOptionListener
     */
    override fun onSelected(category: SelectableOption) {
        // Kind 17 holds a lambda and kind 19 a PxSalePageListMainFragment; every other kind falls
        // to the last branch, which expects the SearchResultFragment stored under kind 21.
        when (kind) {
            17 -> {
                // Function types are erased at runtime, so this cast checks only that target is a
                // one-argument function, not its parameter type.
                @Suppress("UNCHECKED_CAST")
                val onSortModeClick = target as (SelectableOption) -> Unit
                onSortModeClick(category)
            }
            19 -> {
                val fragment = target as PxSalePageListMainFragment
                // The safe cast gives null when the option is not a CategorySortOption, and that
                // null then goes into every query, the arguments and the analytics call.
                val sort = category as? CategorySortOption
                // Every page state gets a copy of its query with the new sort, then its data
                // source is invalidated so that its list reloads; a state whose data source is
                // null only gets the new query.
                for (entry in fragment.getSalePageListViewModel().pageStates.entries) {
                    val childSale = entry.value
                    childSale.query = childSale.query.copy(sortOption = sort)
                    childSale.dataSource?.invalidate()
                }
                (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putString(
                    "com.torlanix.px.salepagelist.OrderBy",
                    sort?.orderType
                )
                // Analytics runs after the page states and arguments are updated, with the
                // fragment's own category label.
                AnalyticsTracker.getInstance().trackSortSelection(
                    sort?.orderType,
                    fragment.getString(StringRes2.fa_sale_page_category)
                )
            }
            else -> {
                val fragment = target as SearchResultFragment
                // The option's toString() must equal a CategoryOrderType constant name, or valueOf
                // throws IllegalArgumentException.
                val orderType = CategoryOrderType.valueOf(category.toString())
                val title = fragment.getString(orderType.resourceId)
                fragment.getSortView().setText(title)
                val searchViewModel = fragment.getSearchViewModel()
                // Both the search params and the observable selectedOrderType get the new order
                // before onRefresh() at the end starts the reload.
                searchViewModel.getSearchParams().orderType = orderType
                searchViewModel.selectedOrderType.value = orderType
                val orderTypeName = orderType.orderType
                val searchCategory = fragment.getString(StringRes2.fa_search)
                AnalyticsTracker.getInstance().trackSortSelection(orderTypeName, searchCategory)
                fragment.onRefresh()
            }
        }
    }

    /**
     * InfoModuleClickListener
     */
    override fun onInfoModuleClicked(infoModule: InfoModuleItem?) {
        // The cast runs even for a null item, but only a non-null item leads to navigation, built
        // from its type, its id and the fragment's source.
        val fragment = target as InfoModuleRecommendFragment
        if (infoModule != null) {
            val activity = fragment.activity
            InfoModuleRoutes.create(infoModule.type, infoModule.id, fragment.getInfoModuleSource())
                .navigate(activity)
        }
    }

    /**
     * CouponPointExchangeListAdapter.OnCouponSelectedListener
     */
    override fun onCouponSelected(coupon: CouponData) {
        val adapter = target as CouponPointExchangeListAdapter
        // Gift coupons open the gift coupon dialog and all others the normal one; both pass 0L and
        // a source tag that marks the point exchange list as the caller.
        if (CouponTypeHelper.isGiftCoupon(coupon.couponType)) {
            CouponDialogFactory.createGiftCoupon(coupon.id, 0L, "arg_from_point_exchange_gift_coupon")
                .navigate(adapter.context, null)
        } else {
            CouponDialogFactory.createCoupon(coupon.id, 0L, "arg_from_point_exchange")
                .navigate(adapter.context, null)
        }
    }

    /**
     * FragmentResultListener
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // requestKey is ignored, so any result delivered to this listener is handled alike.
        val fragment = target as WalletFragment2
        val grant = bundle.getString("get.grant.result")
        // A bundle without the grant string does nothing, so the wallet flow moves on only once a
        // grant has been stored in the view model.
        if (grant != null) {
            fragment.getWalletViewModel().grant = grant
            fragment.getWalletViewModel().proceed()
        }
    }

    /**
     * ResultCallback
     */
    override fun onSuccess() {
        // The shopping cart is reloaded first, then the check sale page is updated.
        val fragment = target as ShoppingCartCheckSalePageFragment
        fragment.getViewModel().reloadShoppingCart()
        fragment.getViewModel().updateCheckSalePage()
    }

    /**
     * LoginScrollView.OnLayoutChangedListener
     */
    override fun onLayoutChanged(i2: Int, i3: Int, i4: Int, i5: Int) {
        // The four layout values are ignored; every layout change of the login scroll view just
        // asks the sink's scroll handler to run.
        val sink: DataSink = target as DataSink
        sink.scrollHandler.handleScroll()
    }

    /**
     * Casts to LoginCardView whatever the kind, then reports to the view's callback, which may be
     * null, and then nothing happens; on failure errorMsg must not be null, or !! throws
     * NullPointerException.
     */
    override fun onLoginResult(loginByLoginCardSuccess: Boolean, errorMsg: String?) {
        val view: BaseLoginCardView = target as LoginCardView
        if (loginByLoginCardSuccess) {
            val callback = view.callback
            callback?.onSuccess()
        } else {
            val callback = view.callback
            callback?.onError(errorMsg!!)
        }
    }

    /**
     * TabLayoutMediator.TabConfigurationStrategy
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kinds 0, 18, 20 and 22 each have a branch; any other kind expects the
        // TraceListTabFragment stored under kind 23.
        when (kind) {
            0 -> {
                val adapter = target as InviteCodeRecordAdapter
                // Position 0 gets the processing title and any other position the complete title,
                // so with two tabs the second is the completed list.
                val title = if (position == 0) {
                    adapter.context.getString(StringRes2.invite_code_record_processing_list_title)
                } else {
                    adapter.context.getString(StringRes2.invite_code_record_complete_list_title)
                }
                tab.text = title
            }
            18 -> {
                val adapter = target as ApiServiceHolder
                // The mediator's tab position indexes the adapter's tabs list directly, so the
                // list must have an entry for every page position.
                tab.text = adapter.tabs[position].title
            }
            20 -> {
                val fragment = target as SelectRetailStoreFragment
                // The fragment's tabTypes entry at this position is mapped to a TabType, so tab
                // order follows tabTypes and not a fixed enum order.
                val tabType = SelectRetailStoreFragment.TabType.from(fragment.tabTypes[position])
                when (tabType) {
                    SelectRetailStoreFragment.TabType.Delivery -> {
                        tab.text = fragment.getString(RetailStoreAddressSelectFragment.TAB_TITLE_RES)
                        val context = fragment.context
                        if (context != null) {
                            // The icon is 18 dp converted with the fragment's display metrics, and
                            // it uses the same color when selected and unselected; without a
                            // context the tab shows only its text.
                            tab.icon = IconDrawables.create(
                                context,
                                iconRes = StringRes2.icon_delivery_scooter_frame,
                                sizePx = DimensionUtils.dpToPx(18.0f, fragment.resources.displayMetrics).toFloat(),
                                color = ContextCompat.getColor(context, ColorRes.cms_color_black_40),
                                selectedColor = ContextCompat.getColor(context, ColorRes.cms_color_black_40)
                            )
                        }
                    }
                    SelectRetailStoreFragment.TabType.Pickup -> {
                        tab.text = fragment.getString(RetailStorePickupListFragment.TAB_TITLE_RES)
                        val context = fragment.context
                        if (context != null) {
                            // The pickup tab shows a store drawable and needs a context for it
                            // just as the delivery tab does.
                            tab.icon = ContextCompat.getDrawable(context, DrawableRes2.ic_store)
                        }
                    }
                    // Area and History tabs show only a title and no icon.
                    SelectRetailStoreFragment.TabType.Area -> {
                        tab.text = fragment.getString(SelectAreaFragment.TAB_TITLE_RES)
                    }
                    SelectRetailStoreFragment.TabType.History -> {
                        tab.text = fragment.getString(HistoryRetailStore.TAB_TITLE_RES)
                    }
                    else -> Unit
                }
            }
            22 -> {
                val adapter = target as CategorySelectorSecondaryAdapter
                tab.text = adapter.tabs[position].title
            }
            else -> {
                val fragment = target as TraceListTabFragment
                tab.text = fragment.tabs[position].title
            }
        }
    }

    /**
     * io.reactivex.FlowableOnSubscribe
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // Each subscription runs the source's task again, with listeners that pass its success and
        // error on to this subscriber's emitter.
        val source = target as TaskFlowableSource
        source.getTask().run(EmitterSuccessListener(emitter), EmitterErrorListener(emitter))
    }

    /**
     * DeliveryAdapter.OnModeChangedListener
     */
    override fun onModeChanged(mode: Boolean) {
        val controller = target as CouponDetailController
        // True uses the coupon online through the controller; false shows the offline coupon
        // dialog with the coupon as Gson JSON and its encoded id.
        if (mode) {
            controller.useCoupon(CouponService.UseType.Online)
        } else {
            // The numeric coupon id is turned into a string before encoding.
            val couponCode = CouponCodeEncoder.encode(controller.coupon.id.toString())
            CouponDialogFactory.createOfflineCoupon(Gson().toJson(controller.coupon), couponCode)
                .navigate(controller.context, null)
        }
    }

    /**
     * Each of the 25 constructors assigns a different kind from 0 to 24, and the callback methods
     * use that number to choose a branch and the type to cast target to.
     */
    constructor(source: TaskFlowableSource) : this(9, source)
    constructor(activity: CouponPointExchangeListActivity) : this(2, activity)
    constructor(adapter: CouponPointExchangeListAdapter) : this(3, adapter)
    constructor(fragment: InfoModuleRecommendFragment) : this(4, fragment)
    constructor(activity: LoginMainActivity) : this(5, activity)
    constructor(fragment: LoginThirdPartyPhoneVerifyFragment) : this(6, fragment)
    constructor(fragment: SocialSignInRegisterFragment) : this(10, fragment)
    constructor(fragment: ShoppingCartDeliveryOtherOptionFragment) : this(13, fragment)
    constructor(fragment: ShoppingCartCheckSalePageFragment) : this(14, fragment)
    constructor(fragment: O2OLocationListFragment) : this(15, fragment)
    constructor(activity: ProductPageActivity) : this(16, activity)
    constructor(fragment: PxSalePageListMainFragment) : this(19, fragment)
    constructor(fragment: SelectRetailStoreFragment) : this(20, fragment)
    /**
     * Kind 21 reaches onSelected's last branch, which casts target to SearchResultFragment.
     */
    constructor(fragment: SearchResultFragment) : this(21, fragment)
    constructor(fragment: TraceListTabFragment) : this(23, fragment)
    constructor(fragment: WalletFragment2) : this(24, fragment)
    /**
     * Kind 11 is the target type that onLoginResult casts to.
     */
    constructor(view: LoginCardView) : this(11, view)
    constructor(action: LoginCardManager.Action) : this(12, action)
    constructor(adapter: CategorySelectorSecondaryAdapter) : this(22, adapter)
    /**
     * Kind 17 holds a plain function that onSelected calls with the selected option.
     */
    constructor(onSortModeClick: (SelectableOption) -> Unit) : this(17, onSortModeClick)
    constructor(controller: LoginFormController) : this(7, controller)
    constructor(sink: DataSink) : this(8, sink)
    /**
     * Kind 0 goes to the two-title branch of onConfigureTab.
     */
    constructor(adapter: InviteCodeRecordAdapter) : this(0, adapter)
    constructor(adapter: ApiServiceHolder) : this(18, adapter)
    /**
     * Kind 1 gives onModeChanged the controller whose coupon it uses online or shows offline.
     */
    constructor(controller: CouponDetailController) : this(1, controller)
}
