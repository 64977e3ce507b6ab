/*
 * Lets one OnClickListener type serve many different click sites by storing a target, a payload
 * and an integer kind that picks the action. Each constructor fixes kind from its pair of argument
 * types. onClick uses kind to cast target and payload back to those types and forwards the click
 * to a listener, presenter, adapter, navigator or dialog. The three fields are set once at
 * construction and never change, so a listener always runs the branch chosen when it was built.
 * Values such as bound items, profiles and listeners are read from the target at click time, not
 * copied when the listener is built.
 */
package app.click

import account.AccountState
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import callback.FragmentCallback
import channel.ChannelSettingAdapter
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.coupon.ui.product.CouponProductMode
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.promotion.ui.v1.PromotionSalePageClickHandler
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import app.cms.AppConfig
import country.CountryViewHolder
import countryselect.OnCountrySelectedListener
import coupondata.CouponItemData
import couponlist.CouponItemHolder
import couponlist.CouponListHolder
import delivery.DeliveryOptionHolder
import delivery.DeliveryOptionWrapper
import deliverycount.DeliveryCountFormatter
import deliverycount.DeliveryCountSelectListener
import dialog.Dialogs
import gift.ItemData
import giftview.ActionPresenter
import giftview.DetailPresenter
import giftview.SummaryPresenter
import itemlist.ItemWrapper
import layoutlink.LayoutLinkProviders
import layoutlinkimpl.LayoutLinkRouter
import layouttemplate.LayoutItemViewHolder
import locale.LocaleConfig
import navigator.IntentNavigator
import navigator.NavigatorResources
import option.ShippingAreaData
import optiondialog.DeliveryCountDialog
import optiondialog.ShippingAreaHolder
import promotioncoupon.PromotionCouponHolder
import promotionlist.PaymentHolder
import promotionlist.PaymentWrapper
import promotionlist.PromotionHolder
import promotionlist.PromotionWrapper
import promotionsalepage.PromotionSalePageHolder
import promotionview.PromotionData
import promotionview.PromotionViewHolder
import purchase.PurchaseItemViewHolder
import regularorder.RegularPurchaseWrapper
import app.navigation.Routes
import routing.routeToEntry
import routing.routeToSalePage
import shippingarea.ShippingAreaViewData
import shippingarea.ShippingAreaWrapper
import shippingareaview.ShippingAreaView
import shippinginfo.ShippingWeightHolder
import shippinginfo.StoreListHolder
import coupon.store.CouponViewHolder.StoreCouponViewHolder
import urlview.UrlHandler
import util.Navigator
import video.VideoViewHolder
import webpage.WebUrls

class DispatchingClickListener : View.OnClickListener {
  /**
   * Selects the onClick branch. The constructors give the values 0 through 29, each one used by
   * exactly one constructor, so kind always matches the runtime types stored in target and
   * payload.
   */
  val kind: Int
  /**
   * Receives the click. It is typed Any so one field can hold every constructor's first argument,
   * and onClick casts it back according to kind.
   */
  val target: Any
  /**
   * Carries the data for the click, such as a coupon, URL, wrapper or callback. It is cast back in
   * onClick just like target.
   */
  val payload: Any

  constructor(target: LayoutTemplateData, payload: LayoutItemViewHolder) {
    kind = 7
    this.target = target
    this.payload = payload
  }

  /**
   * The String is a route entry key, and the login fragment supplies the activity used to
   * navigate.
   */
  constructor(target: String, payload: LoginSimpleFragment) {
    kind = 6
    this.target = target
    this.payload = payload
  }

  constructor(target: RegularPurchaseView, payload: RegularPurchaseWrapper) {
    kind = 22
    this.target = target
    this.payload = payload
  }

  constructor(target: SummaryPresenter, payload: ItemData) {
    kind = 19
    this.target = target
    this.payload = payload
  }

  constructor(target: DetailPresenter, payload: ItemData) {
    kind = 20
    this.target = target
    this.payload = payload
  }

  constructor(target: ActionPresenter, payload: ItemData) {
    kind = 21
    this.target = target
    this.payload = payload
  }

  constructor(target: ShippingAreaView, payload: ShippingAreaViewData) {
    kind = 25
    this.target = target
    this.payload = payload
  }

  constructor(target: ShippingAreaHolder, payload: ShippingAreaData) {
    kind = 23
    this.target = target
    this.payload = payload
  }

  constructor(target: CouponProductFragment, payload: Coupon) {
    kind = 0
    this.target = target
    this.payload = payload
  }

  /**
   * This constructor and the VideoViewHolder one both take a String payload, so the target type
   * alone decides which one is chosen.
   */
  constructor(target: CheckoutRadioView, payload: String) {
    kind = 12
    this.target = target
    this.payload = payload
  }

  constructor(target: CouponListHolder, payload: CouponItemData) {
    kind = 2
    this.target = target
    this.payload = payload
  }

  constructor(target: CouponItemHolder, payload: Coupon) {
    kind = 3
    this.target = target
    this.payload = payload
  }

  constructor(target: CouponActionHandler, payload: Coupon) {
    kind = 1
    this.target = target
    this.payload = payload
  }

  constructor(target: StoreCouponViewHolder, payload: PhpCouponItem) {
    kind = 4
    this.target = target
    this.payload = payload
  }

  constructor(target: VideoViewHolder, payload: String) {
    kind = 5
    this.target = target
    this.payload = payload
  }

  /**
   * This constructor and the kind 9 one both take a Function1 target, so overload resolution picks
   * between them by payload type.
   */
  constructor(target: Function1<*, *>, payload: ShippingAreaWrapper) {
    kind = 24
    this.target = target
    this.payload = payload
  }

  constructor(target: ChannelSettingAdapter, payload: ChannelSettingDetail) {
    kind = 14
    this.target = target
    this.payload = payload
  }

  /**
   * Any View works as the target here; onClick only uses it for its context.
   */
  constructor(target: View, payload: LocaleConfig) {
    kind = 26
    this.target = target
    this.payload = payload
  }

  constructor(target: UrlHandler, payload: String) {
    kind = 15
    this.target = target
    this.payload = payload
  }

  constructor(target: ShippingWeightHolder, payload: StoreListHolder) {
    kind = 16
    this.target = target
    this.payload = payload
  }

  constructor(target: StoreListHolder, payload: StoreListType) {
    kind = 17
    this.target = target
    this.payload = payload
  }

  constructor(target: PromotionSalePageHolder, payload: SalePageShort) {
    kind = 11
    this.target = target
    this.payload = payload
  }

  constructor(target: DeliveryOptionHolder, payload: DeliveryOptionWrapper) {
    kind = 18
    this.target = target
    this.payload = payload
  }

  constructor(target: Function1<*, *>, payload: PurchaseItemViewHolder) {
    kind = 9
    this.target = target
    this.payload = payload
  }

  /**
   * Here the lambda is the payload rather than the target, which separates this constructor from
   * the two with Function1 targets.
   */
  constructor(target: ItemWrapper, payload: Function1<*, *>) {
    kind = 13
    this.target = target
    this.payload = payload
  }

  constructor(target: CountryViewHolder, payload: OnCountrySelectedListener) {
    kind = 8
    this.target = target
    this.payload = payload
  }

  constructor(target: PaymentHolder, payload: PaymentWrapper) {
    kind = 27
    this.target = target
    this.payload = payload
  }

  constructor(target: PromotionHolder, payload: PromotionWrapper) {
    kind = 28
    this.target = target
    this.payload = payload
  }

  constructor(target: PromotionViewHolder, payload: PromotionData) {
    kind = 29
    this.target = target
    this.payload = payload
  }

  constructor(target: PromotionCouponHolder, payload: CouponItemData) {
    kind = 10
    this.target = target
    this.payload = payload
  }

  /**
   * Casts to Function1<Any?, Any?> cannot be checked at runtime because of type erasure, so the
   * warning is suppressed.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // This cast cannot fail, because kind 0 is only set by the CouponProductFragment
        // constructor. The same holds for each branch's casts.
        val couponProductFragment: CouponProductFragment = target as CouponProductFragment
        val coupon: Coupon = payload as Coupon
        // Collecting requires a signed-in member, so ask for login first
        if (!AccountState.isLoggedIn() && couponProductFragment.mode == CouponProductMode.COLLECT) {
          couponProductFragment.loginDialog.show()
        } else {
          // Reached when signed in, or in any mode other than COLLECT even when signed out.
          couponProductFragment.couponPresenter().collectCoupon(coupon)
        }
      }
    
      1 -> {
        val couponActionHandler: CouponActionHandler = target as CouponActionHandler
        val coupon: Coupon = payload as Coupon
        couponActionHandler.handleCouponClick(coupon)
      }
    
      2 -> {
        val couponListHolder: CouponListHolder = target as CouponListHolder
        val coupon: CouponItemData = payload as CouponItemData
        // With a null listener the click is ignored.
        couponListHolder.listener?.onItemDataClick(coupon)
      }
    
      3 -> {
        val couponItemHolder: CouponItemHolder = target as CouponItemHolder
        val coupon: Coupon = payload as Coupon
        couponItemHolder.listener?.onCouponSelected(coupon)
      }
    
      4 -> {
        val holder: StoreCouponViewHolder = target as StoreCouponViewHolder
        val item: PhpCouponItem = payload as PhpCouponItem
        holder.clickListener?.onCouponClick(item)
      }
    
      5 -> {
        val videoItem: VideoViewHolder = target as VideoViewHolder
        // The video is opened with the holder's item view context, and the payload string is
        // passed as given.
        Navigator.openVideo(videoItem.itemView.context, payload as String)
      }
    
      6 -> {
        val routeEntryKey: String = target as String
        val loginSimpleFragment: LoginSimpleFragment = payload as LoginSimpleFragment
        // The target string is the route key, and the fragment's activity hosts the navigation.
        Routes.routeToEntry(routeEntryKey).navigate(loginSimpleFragment.activity, null)
      }
    
      7 -> {
        val layoutTemplateData: LayoutTemplateData = target as LayoutTemplateData
        val itemViewHolder: LayoutItemViewHolder = payload as LayoutItemViewHolder
        // The provider is read at click time. If it is null, the click does nothing.
        val provider = LayoutLinkProviders.provider
        if (provider != null) {
          (provider as LayoutLinkRouter).resolve(layoutTemplateData, AppConfig.shopId())?.start(itemViewHolder.host)
        }
      }
    
      8 -> {
        val countryViewHolder: CountryViewHolder = target as CountryViewHolder
        val listener: OnCountrySelectedListener = payload as OnCountrySelectedListener
        // The profile bound to the holder at click time is used. A holder without a profile does
        // not notify the listener.
        val countryProfile = countryViewHolder.countryProfile
        if (countryProfile != null) {
          listener.onCountrySelected(countryProfile)
        }
      }
    
      9 -> {
        val onClick: Function1<Any?, Any?> = target as Function1<Any?, Any?>
        // The holder's current boundItem is what gets passed, so a holder rebound to another item
        // reports the new one.
        onClick.invoke((payload as PurchaseItemViewHolder).boundItem)
      }
    
      10 -> {
        val presenterImpl: PromotionCouponHolder = target as PromotionCouponHolder
        val couponItem: CouponItemData = payload as CouponItemData
        presenterImpl.listener?.onCouponItemClick(couponItem)
      }
    
      11 -> {
        val holderOnPromotionSalePageItemClick: PromotionSalePageHolder = target as PromotionSalePageHolder
        val item: SalePageShort = payload as SalePageShort
        // Navigation happens only when the holder has a listener, and that listener must be a
        // PromotionSalePageClickHandler, whose fragment supplies the tracking source and activity.
        val itemClickListener = holderOnPromotionSalePageItemClick.itemClickListener
        if (itemClickListener != null) {
          val clickHandler: PromotionSalePageClickHandler = itemClickListener as PromotionSalePageClickHandler
          Routes.routeToSalePage(item.SalePageId, clickHandler.fragment.trackingSource)
            .navigate(clickHandler.fragment.activity, null)
        }
      }
    
      12 -> {
        val checkoutRadioView: CheckoutRadioView = target as CheckoutRadioView
        val declaration: String = payload as String
        // A null radioListener drops the click.
        checkoutRadioView.radioListener?.onDeclarationClick(declaration)
      }
    
      13 -> {
        val wrapper: ItemWrapper = target as ItemWrapper
        val onClickListener: Function1<Any?, Any?> = payload as Function1<Any?, Any?>
        // A default wrapper reports 0L in place of its own itemId. For example, a default wrapper
        // with itemId 42 invokes the callback with 0L, and a non-default one with 42.
        if (wrapper.isDefault) {
          onClickListener.invoke(0L)
        } else {
          onClickListener.invoke(wrapper.itemId)
        }
      }
    
      14 -> {
        val adapter: ChannelSettingAdapter = target as ChannelSettingAdapter
        val channelSettingDetail: ChannelSettingDetail = payload as ChannelSettingDetail
        // The key is stored before the callback and the refresh, so both run after the selection
        // has changed.
        adapter.selectedChannelKey = channelSettingDetail.channelKey
        adapter.onChannelSelected.invoke(channelSettingDetail)
        adapter.notifyDataSetChanged()
      }
    
      15 -> {
        val urlHandler: UrlHandler = target as UrlHandler
        val url: String = payload as String
        // urlClickListener is called without a null check.
        urlHandler.urlClickListener.onUrlClick(url)
      }
    
      16 -> {
        val shippingWeightHolder: ShippingWeightHolder = target as ShippingWeightHolder
        val storeListHolder: StoreListHolder = payload as StoreListHolder
        // The URL combines the shop id with the holder's profile id and type. It is opened in the
        // store list holder's context, with true as the third argument.
        val url: String = WebUrls.shippingWeightUrl(
          AppConfig.shopId(),
          shippingWeightHolder.profileId,
          shippingWeightHolder.profileType
        )
        Navigator.openUrl(storeListHolder.context, url, true)
      }
    
      17 -> {
        val holder: StoreListHolder = target as StoreListHolder
        val type: StoreListType = payload as StoreListType
        val context: Context = holder.context
        // The store list type's int value travels to the opened screen under the bundle key below.
        val value: Int = type.value
        val bundle = Bundle()
        bundle.putInt(
          "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type",
          value
        )
        val scheme: String = NavigatorResources.resources.getString(baseres.R.string.scheme_shoppingcart_store_list)
        val intent = Intent("android.intent.action.VIEW")
        // The scheme resource is inserted into IntentNavigator.schemeFormat to form the VIEW
        // intent's URI.
        intent.data = Uri.parse(String.format(IntentNavigator.schemeFormat, scheme))
        intent.addCategory("android.intent.category.DEFAULT")
        intent.putExtras(bundle)
        IntentNavigator(intent).launch(context)
      }
    
      18 -> {
        val deliveryOptionHolder: DeliveryOptionHolder = target as DeliveryOptionHolder
        val deliveryOptionWrapper: DeliveryOptionWrapper = payload as DeliveryOptionWrapper
        // The select listener must be a FragmentCallback whose fragment is a
        // ShoppingCartDeliveryOtherOptionFragment, or these casts throw ClassCastException.
        val fragment: ShoppingCartDeliveryOtherOptionFragment =
          (deliveryOptionHolder.selectListener as FragmentCallback).fragment as ShoppingCartDeliveryOtherOptionFragment
        // Only one option per delivery type can stay selected
        for (wrapper in fragment.mAdapter.deliveryTypeList) {
          if (wrapper.deliveryType == deliveryOptionWrapper.deliveryType) {
            // Comparing ids marks the clicked option and clears its siblings. For example, options
            // 1, 2 and 3 of one type with 2 clicked leave only 2 selected. Options of other
            // delivery types keep their state.
            wrapper.option.setIsSelected(wrapper.option.id == deliveryOptionWrapper.option.id)
          }
        }
        // The whole list is refreshed because several rows may have changed.
        fragment.mAdapter.notifyDataSetChanged()
      }
    
      19 -> {
        val summaryPresenter: SummaryPresenter = target as SummaryPresenter
        val item: ItemData = payload as ItemData
        summaryPresenter.listener.showMessage(
          if (item.title.length > 0) item.title + "\n\n" + item.message else item.message
        )
      }
    
      20 -> {
        val detailPresenter: DetailPresenter = target as DetailPresenter
        detailPresenter.listener.showMessage((payload as ItemData).message)
      }
    
      21 -> {
        val actionPresenter: ActionPresenter = target as ActionPresenter
        actionPresenter.listener.onGiftAction(payload as ItemData)
      }
    
      22 -> {
        val purchaseView: RegularPurchaseView = target as RegularPurchaseView
        val wrapper: RegularPurchaseWrapper = payload as RegularPurchaseWrapper
        val context: Context = purchaseView.context
        val formatter = DeliveryCountFormatter()
        val deliveryInfo = wrapper.deliveryInfo
        // With no selected count this is 0, which matches no option because counts start at 2, so
        // none is preselected.
        val selectedCount: Int = deliveryInfo.selectedMaxDeliveryCount?.maxDeliverCount ?: 0
        val maxCount: Int = deliveryInfo.maxDeliveryCount
        var options: List<ShippingAreaData>? = null
        // Selectable delivery counts start at 2
        if (maxCount >= 2) {
          // Options run from 2 up to maxCount inclusive. For example, maxCount 5 gives size 4 and
          // counts 2, 3, 4, 5. When maxCount is below 2, the dialog still opens but with an
          // empty list.
          val size = maxCount - 1
          val countList = ArrayList<ShippingAreaData>(size)
          options = countList
          for (index in 0 until size) {
            val count = index + 2
            // Each option uses the count as text for its id, the formatter's text as its label,
            // and is flagged selected when it equals the current count.
            countList.add(ShippingAreaData(count.toString(), formatter.format(context, count), count == selectedCount))
          }
        }
        val title: String = context.getString(cartres.R.string.shoppingcart_regular_order_select_delivery_count)
        // The listener gets the same formatter, wrapper and view, so it can act on the chosen
        // count.
        DeliveryCountDialog(context, title, options ?: emptyList(), DeliveryCountSelectListener(formatter, wrapper, purchaseView)).show()
      }
    
      23 -> {
        val shippingAreaHolder: ShippingAreaHolder = target as ShippingAreaHolder
        // onItemClick is invoked directly with no null check.
        shippingAreaHolder.onItemClick.invoke(payload as ShippingAreaData)
      }
    
      24 -> {
        val onClick: Function1<Any?, Any?> = target as Function1<Any?, Any?>
        onClick.invoke(payload as ShippingAreaWrapper)
      }
    
      25 -> {
        val shippingAreaView: ShippingAreaView = target as ShippingAreaView
        val viewData: ShippingAreaViewData = payload as ShippingAreaViewData
        // A click while the popup is open closes it, so repeated clicks toggle it.
        if (shippingAreaView.popupView.isShowing()) {
          shippingAreaView.popupView.dismiss()
        } else {
          // Data and content view are set again on every opening, so the popup reflects the
          // viewData this listener holds.
          shippingAreaView.areaListView.setData(viewData)
          shippingAreaView.popupView.setContentView(shippingAreaView.areaListView)
          shippingAreaView.popupView.setVisibility(View.VISIBLE)
          shippingAreaView.popupView.show()
        }
      }
    
      26 -> {
        val toolTipContent: View = target as View
        val localeConfig: LocaleConfig = payload as LocaleConfig
        // The currency name from the locale config is formatted into the string resource, and the
        // dialog gets null as its third argument.
        Dialogs.showMessageDialog(
          toolTipContent.context,
          toolTipContent.context.getString(cartres.R.string.shopping_cart_pay_use_ntd_detail, localeConfig.currencyName()),
          null
        )
      }
    
      27 -> {
        val paymentHolder: PaymentHolder = target as PaymentHolder
        // Only the payment id is passed on, not the whole wrapper.
        paymentHolder.listener.onPaymentClick((payload as PaymentWrapper).paymentId)
      }
    
      28 -> {
        val holder: PromotionHolder = target as PromotionHolder
        val promotionWrapper: PromotionWrapper = payload as PromotionWrapper
        // This always passes the PromotionEngine type name and false, unlike the kind 29 branch,
        // which reads both from its data.
        holder.listener.onPromotionClick(promotionWrapper.promotionId, PromotionTypeDef.PromotionEngine.name, false)
      }
    
      else -> {
        // Constructors only set kinds 0 to 29, so this branch handles only kind 29.
        val promotionViewHolder: PromotionViewHolder =
          target as PromotionViewHolder
        val promotionData: PromotionData = payload as PromotionData
        promotionViewHolder.promotionListener.onPromotionClick(
          promotionData.promotionId,
          promotionData.promotionType().name,
          promotionData.promotion.isPromotionMatchCondition
        )
      }
    
    }
  }
}
