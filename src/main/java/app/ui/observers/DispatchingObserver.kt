/*
 * Implements one LiveData Observer whose behaviour is picked by an integer kind, fixed by
 * whichever secondary constructor built it. Each constructor stores two collaborators as target
 * and argument, and onChanged casts them and the emitted value back to the types its branch
 * expects. The branches serve unrelated screens: toggling views, rebinding lists through DiffUtil,
 * wiring a category pager, building back-in-stock cards, routing wallet launches and choosing the
 * wallet's landing fragment. The casts are unchecked, so an emitted value of the wrong type for a
 * branch fails only when it arrives, not when the observer is built. The collaborators are held
 * strongly for as long as the observer stays registered.
 */
package app.ui.observers

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.PopupAdImageLoader
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.CategoryFilter
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.popupad.PopupAd
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.garravio.sdk.wallet.ActivationFragment
import com.garravio.sdk.wallet.AddCardFragment
import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.CheckFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.RestrictedPageState
import com.garravio.sdk.wallet.TradeFragment
import com.garravio.sdk.wallet.VerificationDialog
import com.garravio.sdk.wallet.VerificationFragment
import com.garravio.sdk.wallet.WalletActivationFragment
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.WalletInfo
import com.garravio.sdk.wallet.WalletOperation
import com.garravio.sdk.wallet.WalletPage
import com.garravio.sdk.wallet.WalletResultCode
import com.garravio.sdk.wallet.WalletStatus
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.R
import app.wallet.ui.ConfirmToPayClick
import app.wallet.ui.IdTypeLauncher
import app.wallet.ui.LaunchActionLambda
import app.wallet.ui.LaunchCheckLambda
import app.wallet.ui.LaunchOfflineLambda
import app.wallet.ui.LaunchSettingsLambda
import app.wallet.ui.ManageLauncher
import app.wallet.ui.ResultCallback
import app.wallet.ui.VerificationListener
import app.wallet.ui.WalletResultLambda
import app.wallet.ui.WalletServiceImpl
import app.wallet.ui.WalletSession
import app.wallet.ui.WalletState
import app.wallet.ui.navigateTo
import app.wallet.launcher.WalletDestination
import wallet.WalletLaunchCallback
import wallet.WalletLaunchInfo
import app.wallet.launcher.WalletLauncher
import app.cms.AppConfig
import app.cms.ProductSource
import app.cms.transition.TransitionAnimator
import app.cms.transition.TransitionUtil
import app.coupon.view.ServiceBridge
import app.dispatch.CallbackDispatcher
import app.main.StringRes2
import app.main.ViewIds
import app.main.MainViewModel
import app.product.sku.RegularOrderTimesDataHolder
import app.productfilter.ProductFilterAdapter
import app.productfilter.ProductFilterUpdate
import app.productfilter.item.ProductFilterDiffCallback
import app.productfilter.item.ProductFilterItem
import app.pxcategory.ApiServiceHolder
import app.pxcategory.CategoryEventObserver
import app.pxcategory.PxCategoryLoader
import app.pxcategory.PxCategoryObserver
import app.pxcategory.SubCategoryClickListener
import app.pxcategory.SubCategoryPlaceholderListener
import app.pxcategory.SubCategoryTabListener
import app.subcategory.SubCategoryController
import app.subcategory.SubCategoryView
import app.salepage.CategoryDiffCallback
import app.salepage.CategoryItem
import app.salepage.CategoryListAdapter
import app.backinstock.BackInStockAdapter
import app.backinstock.CouponDialogPresenter
import app.backinstock.entry.BackInStockEntry
import app.productcard.binding.ProductCardModel
import app.extensions.DateFormatter
import app.image.ImageUrlHelper
import kotlinx.coroutines.launch
import java.math.BigDecimal

// Single-target dispatching observers

class DispatchingObserver
/**
 * Only the secondary constructors below can call this, so kind is always 0 to 16; 16 has no branch
 * of its own and is handled by the final else.
 */
private constructor(private val kind: Int, private val target: Any?, private val argument: Any?) : Observer<Any?> {

    // Kind 0 wraps another observer and holds the wrapper whose pending flag gates delivery.
    constructor(composite: LiveDataWrapper<*>, inner: Observer<Any?>): this(0, composite, inner)

    constructor(owner: LifecycleOwner, productCardComponentView: ProductCardComponentView): this(1, owner, productCardComponentView)

    // Kind 2 treats the two views as a pair, of which exactly one is visible after each emission.
    constructor(constraintSetApply: View, constraintSetReset: View): this(2, constraintSetApply, constraintSetReset)

    constructor(resetPasswordFragment: ForceResetPasswordFragment, mainViewModel: MainViewModel): this(3, resetPasswordFragment, mainViewModel)

    constructor(couponSelectorFragment: CouponSelectorFragment, couponCodeEditText: EditText): this(4, couponSelectorFragment, couponCodeEditText)

    // Kind 5 accepts null views; a null view is skipped by the safe calls in its branch.
    constructor(couponLayout: View?, couponRecyclerView: RecyclerView?): this(5, couponLayout, couponRecyclerView)

    constructor(popupAd: PopupAd, popupAdView: View): this(6, popupAd, popupAdView)

    constructor(regularOrderTimesLayout: RegularOrderTimesLayout, regularOrderTimesDataHolder: RegularOrderTimesDataHolder): this(7, regularOrderTimesLayout, regularOrderTimesDataHolder)

    constructor(productFilterAdapter: ProductFilterAdapter, transitionAnimator: TransitionAnimator): this(8, productFilterAdapter, transitionAnimator)

    constructor(fragment: PxSalePageListMainFragment, rootView: View): this(9, fragment, rootView)

    // Kind 10's callback is optional and, when present, is given the index of the selected item.
    constructor(categoryAdapter: CategoryListAdapter, onCategoryListChanged: ((Int) -> Unit)?): this(10, categoryAdapter, onCategoryListChanged)

    constructor(backInStockFragment: BackInStockFragment, backInStockAdapter: BackInStockAdapter): this(11, backInStockFragment, backInStockAdapter)

    // Kind 12's callback is handed to every service launch in its branch.
    constructor(walletLauncher: WalletLauncher, walletLauncherCallback: (Any?) -> Unit): this(12, walletLauncher, walletLauncherCallback)

    constructor(progressBar: ProgressBar, walletActivity: WalletActivity): this(13, progressBar, walletActivity)

    constructor(restrictedFragmentMerchantName: TextView, restrictedFragment: RestrictedFragment): this(14, restrictedFragmentMerchantName, restrictedFragment)

    constructor(walletFragment: WalletFragment, onBackPressedCallback: OnBackPressedCallback): this(15, walletFragment, onBackPressedCallback)

    // Kind 16 is the only kind that reaches the else branch of onChanged.
    constructor(toolBar: SimpleToolBar, walletActivationFragment: WalletActivationFragment): this(16, toolBar, walletActivationFragment)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The wrapper's pending flag is the only gate: a value arriving while it is false
                // is dropped.
                val wrapper = target as LiveDataWrapper<*>
                val observer = argument as Observer<Any?>
                // LiveData replays its latest value to an observer that becomes active again;
                // checking pending keeps such a replay from reaching the inner observer twice.
                if (wrapper.pending) {
                    observer.onChanged(t)
                    // The flag is cleared only after the inner call returns, so if that call
                    // throws, the value stays pending.
                    wrapper.pending = false
                }
            }
            1 -> {
                val component = argument as ProductCardComponentView
                val title = t as String?

                component.titleView.text = title
            }
            2 -> {
                val constraintSetApply = target as View
                val constraintSetReset = argument as View
                // A null value fails this non-null cast, so the source must always emit true or
                // false.
                val isInviteCodeActive = t as Boolean

                // True shows the reset view and hides the apply view; false does the opposite.
                if (isInviteCodeActive) {
                    constraintSetApply.visibility = View.GONE
                    constraintSetReset.visibility = View.VISIBLE
                } else {
                    constraintSetApply.visibility = View.VISIBLE
                    constraintSetReset.visibility = View.GONE
                }
            }
            3 -> {
                val resetPasswordFragment = target as ForceResetPasswordFragment
                val mainViewModel = argument as MainViewModel
                // Null and false are treated alike: nothing happens.
                val t = t as Boolean?

                if (t == true) {
                    // The code and label are copied into the shared bridge instance before
                    // onPasswordReset runs, so the bridge already holds the presenter's values
                    // when that call starts.
                    ServiceBridge.getInstance().code = resetPasswordFragment.presenter.code
                    ServiceBridge.getInstance().label = resetPasswordFragment.presenter.label
                    mainViewModel.onPasswordReset()
                }
            }
            4 -> {
                // The emitted value and the fragment are not read; every emission, whatever it
                // carries, empties the field.
                val couponCodeEditText = argument as EditText

                val editableText = couponCodeEditText.text
                // Deletes from 0 to the current length on the existing Editable, so the text is
                // emptied in place rather than replaced.
                editableText.delete(0, couponCodeEditText.text.length)
            }
            5 -> {
                val couponLayout = target as View?
                val couponRecyclerView = argument as RecyclerView?
                val couponList = t as List<*>

                // An empty list shows the layout and hides the list view; a non-empty one does the
                // reverse. A null value fails the cast.
                if (couponList.isEmpty()) {
                    couponRecyclerView?.visibility = View.GONE
                    couponLayout?.visibility = View.VISIBLE
                } else {
                    couponRecyclerView?.visibility = View.VISIBLE
                    couponLayout?.visibility = View.GONE
                }
            }
            6 -> {
                val popupAd = target as PopupAd
                val popupAdView = argument as View
                val imageUrl = t as String?

                popupAd.binding.container.post(PopupAdImageLoader(popupAd, popupAdView, imageUrl))
            }
            7 -> {
                val regularOrderTimesLayout = target as RegularOrderTimesLayout
                val regularOrderTimesDataHolder = argument as RegularOrderTimesDataHolder
                // A null count or a count of exactly 0 hides the layout. Any other value makes it
                // visible and binds it.
                val szRegularOrderTimes = t as Int?

                if (szRegularOrderTimes != null && szRegularOrderTimes != 0) {
                    regularOrderTimesLayout.visibility = View.VISIBLE
                    // Binding uses the data holder's lifecycle owner and its view model's
                    // selectedTimes. For example, a count of 3 makes the layout visible and calls
                    // bind with 3, while 0 or null hides it.
                    regularOrderTimesLayout.bind(regularOrderTimesDataHolder.lifecycleOwner, szRegularOrderTimes, regularOrderTimesDataHolder.viewModel.selectedTimes)
                } else {
                    regularOrderTimesLayout.visibility = View.GONE
                }
            }
            8 -> {
                val productFilterAdapter = target as ProductFilterAdapter
                val transitionAnimator = argument as TransitionAnimator
                val newData = t as List<ProductFilterItem>
                // Only the last item gets the flag; the items are updated in place
                val newFilterList = newData.mapIndexed { i, item -> item.apply { isDividerEnable = i == newData.size - 1 } }
                // The diff must be computed against the adapter's current data before that data is
                // replaced on the next line. With three new items, indices 0 and 1 get
                // isDividerEnable false and index 2 gets true.
                val diffResult = DiffUtil.calculateDiff(ProductFilterDiffCallback(productFilterAdapter.data, newFilterList))
                productFilterAdapter.data = newFilterList
                // The diff result and the adapter are passed together, so applying the updates is
                // left to TransitionUtil with the given animator.
                TransitionUtil.runUpdate(transitionAnimator, ProductFilterUpdate(diffResult, productFilterAdapter))
            }
            9 -> {
                val fragment = target as PxSalePageListMainFragment
                val rootView = argument as View

                // Both the pager and the tab layout are looked up in the root view passed at
                // construction, so that view must already contain these ids.
                val viewPagerCategory = rootView.findViewById<ViewPager2>(ViewIds.viewpager_category)
                val adapter = ApiServiceHolder(fragment)
                val tabLayout: TabLayout = rootView.findViewById(ViewIds.tabLayout_category)
                viewPagerCategory.adapter = adapter
                // Swiping is turned off, so pages change only when a tab is selected.
                viewPagerCategory.isUserInputEnabled = false
                // attach links tabs to pages, with tab setup done by a dispatcher built on the
                // same adapter the pager uses.
                TabLayoutMediator(tabLayout, viewPagerCategory, CallbackDispatcher(adapter)).attach()

                val viewModel = fragment.viewModel
                val categoryId = fragment.categoryId
                // The order is read from the fragment arguments; the safe cast leaves it null when
                // the result is not a CategoryFilter.
                val orderBy = CategoryFilter.from(fragment.arguments?.getString("com.torlanix.px.salepagelist.OrderBy")) as? CategoryFilter
                val lifecycleScope = fragment.lifecycleScope
                // Loading runs in the view model's scope, so it is not cancelled when the
                // fragment's view is destroyed; the fragment's lifecycle scope is passed in as an
                // argument.
                viewModel.viewModelScope.launch(block = PxCategoryLoader(true, viewModel, categoryId, lifecycleScope, orderBy))

                // Observing with viewLifecycleOwner ties these observers to the fragment's view,
                // so they stop when the view is destroyed.
                fragment.viewModel.rootCategories.observe(fragment.viewLifecycleOwner, PxCategoryObserver(fragment, viewPagerCategory, tabLayout, adapter, rootView))

                val subCategoryScrimView = rootView.findViewById<ScrimView>(ViewIds.scrim_view)
                val subCategoryContainer = rootView.findViewById<LinearLayout>(ViewIds.container_sub_category)
                val placeHolderSubCategory = rootView.findViewById<View>(ViewIds.placeholder_sub_category)
                // The double-bang requires subCategories to hold a value already, or this throws.
                // With 0 or 1 sub-categories the placeholder is hidden; with 2 or more it keeps
                // its current visibility.
                if (fragment.viewModel.subCategories.value!!.size <= 1) {
                    placeHolderSubCategory.visibility = View.GONE
                }
                // The last argument is true only when the configured flavor equals "px", ignoring
                // case.
                val subCategoryController = SubCategoryController(
                    subCategoryContainer,
                    subCategoryScrimView,
                    SubCategoryView(subCategoryContainer.context),
                    fragment.subCategoryOffset,
                    AppConfig.instance.flavor.equals("px", ignoreCase = true)
                )
                // The controller is bound to the sub-category data before its view's click
                // listener and its placeholder listener are set.
                subCategoryController.bind(fragment.viewModel.subCategories, fragment)
                subCategoryController.subCategoryView.listener = SubCategoryClickListener(fragment)
                subCategoryController.placeholderListener = SubCategoryPlaceholderListener(placeHolderSubCategory)
                // Each tab selection is forwarded to the sub-category controller; the tab layout
                // is looked up again by the same id used above.
                rootView.findViewById<TabLayout>(ViewIds.tabLayout_category).addOnTabSelectedListener(SubCategoryTabListener(subCategoryController))

                // The numbers 4 and 5 let one observer class tell root-category events from
                // sub-category events.
                fragment.viewModel.rootCategoryEvent.observe(fragment.viewLifecycleOwner, CategoryEventObserver(fragment, 4))
                fragment.viewModel.subCategoryEvent.observe(fragment.viewLifecycleOwner, CategoryEventObserver(fragment, 5))
            }
            10 -> {
                val categoryAdapter = target as CategoryListAdapter
                val onCategoryListChanged = argument as ((Int) -> Unit)?
                val categoryList = t as List<CategoryItem>
                // The diff compares the adapter's current data with the new list.
                val diffResult = DiffUtil.calculateDiff(CategoryDiffCallback(categoryAdapter.data, categoryList))

                diffResult.dispatchUpdatesTo(categoryAdapter)
                // The callback fires only when the item count changes, with the index of the first
                // selected item, or -1 if none is selected. Going from 3 to 5 items with the
                // selected item at position 2 calls it with 2; a same-size list with different
                // contents does not call it.
                if (categoryAdapter.data.size != categoryList.size && onCategoryListChanged != null) {
                    onCategoryListChanged(categoryList.indexOfFirst { it.isSelected })
                }
                // The new list becomes the adapter's data for the next diff.
                categoryAdapter.data = categoryList
            }
            11 -> {
                val backInStockFragment = target as BackInStockFragment
                val backInStockAdapter = argument as BackInStockAdapter
                val wrapper = t as CouponDialogPresenter

                // Return code 0 turns the error view off; any other code hides the content layout,
                // which requires the fragment's binding to be non-null.
                if (wrapper.returnCode == 0) {
                    backInStockFragment.showErrorView(false)
                } else {
                    val binding = backInStockFragment.binding!!
                    binding.contentLayout.visibility = View.GONE
                }

                // The list always begins with the page header, so even with no products the
                // adapter receives one item.
                val itemList = mutableListOf<Any?>().also {
                    it.add(backInStockFragment.pageInfo.header)
                }

                // Entries, cards and refresh calls happen only when the product list is non-null
                // and non-empty.
                if (!wrapper.products.isNullOrEmpty()) {
                    itemList.addAll(wrapper.products)
                    val backInStockEntryHelper = backInStockFragment.entryHelper
                    for (data in wrapper.products) {
                        // A SKU id of 0 falls back to the sale page id; for example skuId 0 with
                        // salePageId 812 gives key 812.
                        val key = if (data.skuId == 0) data.salePageId else data.skuId
                        val entryMap = backInStockEntryHelper.cardData.entryMap
                        val context = backInStockEntryHelper.context
                        // With a subscribe time, the text is the localized prefix followed by the
                        // formatted date; without one it is empty.
                        val subscribeAt = data.subscribeDateTime?.let { dateTime ->
                            DateFormatter(dateTime.toMillis()).toString().let {
                                context.getString(StringRes2.back_in_stock_management_page_subscribe_string) + it
                            }
                        } ?: ""
                        // The activation status is editable only when the item is not unavailable.
                        val canActivationStatusEdit = data.isUnavailable.not()
                        // Putting into the map replaces any entry already stored for the same key,
                        // so two products that share a key keep only the last one.
                        entryMap.put(key, BackInStockEntry(data.skuName, subscribeAt, canActivationStatusEdit))
                        // A null suggested price becomes zero; the card uses the full image URL
                        // and is tagged with the back-in-stock source.
                        backInStockEntryHelper.cardData.cardProvider.cardMap.put(key, ProductCardModel(
                            data.salePageId, data.title, emptyList(), ImageUrlHelper.toFullUrl(data.picUrl), data.price,
                            data.saleProductSuggestPrice ?: BigDecimal.ZERO, data.priceDisplayType, data.pointsPrice,
                            data.points, data.displayTagGroups, data.isUnavailable, false, true, true,
                            skuId = data.skuId, productSource = ProductSource.BACK_IN_STOCK_ALERT
                        ))
                    }

                    // Trigger update

                    backInStockEntryHelper.listener?.onDataChanged()
                    // After the maps are filled, the listener is notified and the refresher's
                    // target is refreshed with its source holder's current value; both are skipped
                    // when null.
                    backInStockEntryHelper.cardRefresher?.let { it.target.refresh(it.source.holder.value) }
                }
                // The list is submitted and loading is switched off on every emission, whatever
                // the return code.
                backInStockAdapter.submitList(itemList)
                backInStockFragment.setLoading(false)
            }
            12 -> {
                val walletLauncher = target as WalletLauncher
                val walletLauncherCallback = argument as (Any?) -> Unit
                // A null launch info is ignored by the first case below.
                val walletLaunchInfo = t as WalletLaunchInfo?

                when {
                    walletLaunchInfo == null -> {}
                    // With a token, the launch goes through the launcher's service, which is cast
                    // to WalletServiceImpl, and the token is passed on as the query id.
                    walletLaunchInfo.multipassToken != null -> {
                        val queryId = walletLaunchInfo.multipassToken

                        // Each destination picks its own launch object, all built with the same
                        // service, token, showLoading and closeOnComplete; Pay and OpenUrl launch
                        // nothing when their url is null.
                        when (val launch = walletLaunchInfo.destination) {
                            is WalletDestination.Manage -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, ManageLauncher(service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete)) }
                            is WalletDestination.Save -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, IdTypeLauncher(service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete, launch.id, launch.idType)) }
                            is WalletDestination.Pay -> launch.url?.let { urlAction -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, ConfirmToPayClick(service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete, urlAction)) } }
                            is WalletDestination.PaymentCode -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, LaunchOfflineLambda(service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete)) }
                            is WalletDestination.Check -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, LaunchCheckLambda(service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete)) }
                            is WalletDestination.Settings -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, LaunchSettingsLambda(service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete)) }
                            is WalletDestination.OpenUrl -> launch.url?.let { urlAction -> (walletLauncher.service as WalletServiceImpl).let { service -> service.launch(walletLauncherCallback, LaunchActionLambda(urlAction, service, queryId, walletLaunchInfo.showLoading, walletLaunchInfo.closeOnComplete)) } }
                        }
                    }
                    else -> {
                        // Without a token the destination is handed on as a redirect URI
                        WalletLaunchCallback(walletLauncher)(Uri.Builder()
                            .scheme("wallet-redirect")
                            .authority(walletLaunchInfo.destination::class.simpleName)
                            .apply {
                                when (val launchInfo = walletLaunchInfo.destination) {
                                    is WalletDestination.OpenUrl -> appendQueryParameter("url", launchInfo.url)
                                    is WalletDestination.Pay -> appendQueryParameter("url", launchInfo.url)
                                    is WalletDestination.Save -> {
                                        appendQueryParameter("id", launchInfo.id)
                                        appendQueryParameter("idType", launchInfo.idType.name)
                                    }
                                    else -> {}
                                }
                            }
                            .build()
                            .toString()
                        )
                    }
                }
            }
            13 -> {
                val progressBar = target as ProgressBar
                val walletActivity = argument as WalletActivity
                // A null state or null status returns before the progress bar is hidden, so it
                // keeps spinning until a state with a status arrives.
                val t = t as WalletState?

                if (t == null) return
                val walletStatus = t.status ?: return
                progressBar.visibility = View.GONE
                // A hex color from the wallet info is parsed with Color.parseColor, which throws
                // on a malformed string; without one, the black_800 resource color is used.
                val defaultThemeColorInt = t.walletInfo?.color?.hex?.let { hexColor -> Color.parseColor(hexColor) } ?: ContextCompat.getColor(walletActivity, R.color.black_800)
                val destination: Pair<Fragment, Bundle?> = when (walletStatus) {
                    // Full-page verification navigates to a fragment; otherwise a dialog is shown
                    // and the branch returns, so neither navigation nor the theme color step runs.
                    WalletStatus.VerificationRequired -> if (walletActivity.viewModel.config.isFullPageVerification) {
                        Pair(VerificationFragment(), null)
                    } else {
                        val verificationDialog = VerificationDialog()
                        verificationDialog.listener = VerificationListener(walletActivity)
                        verificationDialog.show(walletActivity.supportFragmentManager, "wallet.verify")
                        return
                    }
                    // Activation also goes to the verification fragment when full-page
                    // verification is configured.
                    WalletStatus.ActivationRequired -> Pair(
                        if (walletActivity.viewModel.config.isFullPageVerification) VerificationFragment() else ActivationFragment(),
                        null
                    )
                    WalletStatus.Active -> {
                        // The configured page decides which fragment opens once the wallet is
                        // active.
                        val landingFragment = when (walletActivity.viewModel.config.page) {
                            WalletPage.Manage -> AddCardFragment()
                            WalletPage.Settings -> PasscodeFragment()
                            WalletPage.ConfirmToPay -> TradeFragment()
                            // The biometric fragment learns where to go next from the
                            // passcode.destination argument.
                            WalletPage.PayOffline -> BiometricFragment().apply {
                                arguments = Bundle().apply { putString("passcode.destination", WalletOperation.PayOffline.name) }
                            }
                            WalletPage.StoredValue -> BiometricFragment().apply {
                                // Either id may be null if the intent lacks it; the values are
                                // passed on nested in a bundle under passcode.destination.bundle.
                                val storedValueId = walletActivity.intent.extras?.getString("storedValueId")
                                val storedValueIdType = walletActivity.intent.extras?.getString("storedValueIdType")
                                val destinationBundle = Bundle().apply {
                                    putString("stored.value.stored.value.id", storedValueId)
                                    putString("stored.value.stored.value.id.type", storedValueIdType)
                                }
                                arguments = Bundle().apply {
                                    putString("passcode.destination", WalletOperation.StoredValue.name)
                                    putBundle("passcode.destination.bundle", destinationBundle)
                                }
                            }
                            WalletPage.Check -> CheckFragment()
                        }
                        // Active always pairs its fragment with a non-null bundle, either the
                        // fragment's arguments or an empty one, while the other statuses pair
                        // theirs with null.
                        Pair(landingFragment, landingFragment.arguments ?: Bundle())
                    }
                    WalletStatus.Restricted -> Pair(RestrictedFragment(), null)
                    else -> {
                        // Any other status ends the activity with the IllegalUser result and skips
                        // navigation.
                        walletActivity.finishWithResult(WalletResultCode.IllegalUser)
                        return
                    }
                }

                val (screen, backStack) = destination
                // A non-null bundle picks the navigateTo overload that takes it; both calls add to
                // the back stack.
                if (backStack != null) {
                    walletActivity.navigateTo(screen, backStack, NavigationMode.AddStack)
                } else {
                    walletActivity.navigateTo(screen, mode = NavigationMode.AddStack)
                }
                // The theme color is applied only after navigation, and only on paths that
                // navigated.
                walletActivity.setThemeColor(defaultThemeColorInt)
            }
            14 -> {
                val restrictedFragmentMerchantName = target as TextView
                val restrictedFragment = argument as RestrictedFragment
                val t = t as RestrictedPageState?

                val windowTitle = t?.restriction ?: return
                // The restriction's remaining time is filled into the localized description
                // format.
                restrictedFragmentMerchantName.text = String.format(restrictedFragment.getString(R.string.restricted_page_description), windowTitle.remainingTime)
            }
            15 -> {
                val walletFragment = target as WalletFragment
                val onBackPressedCallback = argument as OnBackPressedCallback
                val merchantName = t as String?

                if (merchantName == null) return
                val activationCallback = WalletResultLambda(walletFragment, onBackPressedCallback)
                // The session is built from the hosting activity and the current user's uuid.
                val walletSDKWrapper = WalletSession(walletFragment.requireActivity(), walletFragment.viewModel.currentUser().uuid)
                // When the session is not enabled, the callback gets true and authentication is
                // skipped.
                if (walletSDKWrapper.isEnabled().not()) return activationCallback(true)
                // refresh runs before canAuthenticate, so the check sees the refreshed session.
                walletSDKWrapper.refresh()
                // When authentication is not possible, the callback gets false and the view model
                // is updated with whether the session is enabled.
                if (walletSDKWrapper.canAuthenticate().not()) {
                    activationCallback(false)
                    return walletFragment.viewModel.updateBiometricEnabled(walletSDKWrapper.isEnabled())
                }

                // Otherwise authentication runs with the merchant name, and its outcome goes to a
                // callback that wraps the activation callback, the fragment and the session.
                walletSDKWrapper.authenticate(walletFragment.requireActivity(), merchantName, ResultCallback(activationCallback, walletFragment, walletSDKWrapper))
            }
            else -> {
                // Reached by kind 16, and by any other kind, which the constructors never produce.
                val toolBar = target as SimpleToolBar
                val walletActivationFragment = argument as WalletActivationFragment
                // A null value fails this non-null cast.
                val walletInfo = t as WalletInfo

                // The toolbar title is the localized activation string with the wallet name filled
                // in.
                toolBar.setTitle(String.format(walletActivationFragment.requireContext().getString(R.string.activate_wallet), walletInfo.walletName))
                // The wallet's color is written to the fragment view model's theme color.
                walletActivationFragment.viewModel.themeColor.value = walletInfo.color
            }
        }
    }
}
