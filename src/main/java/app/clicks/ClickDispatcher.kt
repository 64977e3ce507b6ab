/*
 * Routes clicks from many unrelated views through a single View.OnClickListener type. Each
 * secondary constructor fixes an integer kind and stores two captured objects. onClick switches on
 * that kind, casts host and payload back to the types that constructor accepted, and runs the
 * matching action: forwarding to login listeners, dismissing dialogs, sending analytics and
 * navigating from CMS view holders, starting card-binding coroutines, building picker and
 * photo-edit dialogs, or assembling consume-detail rows. Kind 12 builds a picker dialog whose
 * radio buttons each get a kind 13 dispatcher, so those two kinds work together through the same
 * CmsPickerView. The three fields are never reassigned, and instances keep no other state.
 */
package app.clicks

import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.cms.adapter.CmsAdapter
import cmsdata.ActivityItem
import cmsdata.CmsOrderItem
import cmsdata.ProductAItem
import cmsdata.ProductBItem
import cmsdata.StaffBoardFooterData
import app.cms.viewholder.CmsPromotionViewHolder as CmsActivityViewHolder
import app.cms.viewholder.CmsColumnsThreeViewHolder
import app.cms.viewholder.CmsColumnsViewHolder
import app.cms.viewholder.CmsProductViewHolder as CmsProductAViewHolder
import app.cms.viewholder.CmsProductListViewHolder as CmsProductBViewHolder
import app.cms.viewholder.StaffBoardFooterViewHolder
import app.cms.viewholder.StaffBoardItemViewHolder
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.cms.views.CmsPickerView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.brivanor.FavoriteLocation
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.brivanor.ConsumeInfoType
import com.torlanix.brivanor.MemberStatusType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.cms.AppConfig
import databinding.MemberZonePhotoEditPopupBinding
import app.extensions.DateFormatter
import de.greenrobot.event.EventBus
import navigation.NavigationHelper
import dialog.DialogHelper
import extensions.formatNumber
import app.utils.layoutInflater
import kotlinx.coroutines.launch
import app.cms.ui.CmsViewHolder
import app.brivanor.cardmanager.BindMemberCardContinuation
import app.brivanor.cardmanager.MemberCardOperationWrapper
import carditem.MemberCardItem
import app.brivanor.MemberListItem
import app.membercard.LoyaltyPointViewHolder
import app.membercard.MemberCardViewHolder2
import app.membercard.BrivaNorItemViewHolder
import memberzoneview.PaddingCalculatorWithOffset
import app.membercard.PhotoDialogClickListener
import navigation.Navigator
import pointtransfer.PopupDismissAction
import pointtransfer.TransferPointAction
import pointtransfer.TransferPointAdapter
import pointtransfer.TransferPointItem
import pointtransfer.TransferPointItemViewHolder
import app.cms.viewholder.CmsQuickEntryViewHolder
import resources.R
import routeactions.LocationRouteAction
import routeactions.StaffBoardRouteAction
import routes.AppRoutes
import routing.buildRoute
import staffboard.StaffBoardItem
import switchcarddata.LoyaltyCardItem
import switchcardlist.SwitchCardItemViewHolder
import switchcardlist.SwitchCardListAdapter
import tagdata.TagItem
import tags.TagViewHolder
import app.util.DimensionUtils
import verifycode.BindCardsCoroutine
import verifycode.CardDetailsFetcher
import verifycode.ForgottenCardAdapter
import verifycode.ForgottenCardItem
import verifycode.VerifyCodeResult
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects

//
// Click listener shared by many views. `kind` selects the action that runs on
// click; `host` and `payload` hold the objects captured when the listener was
// created. Each secondary constructor sets up one kind.
//
class ClickDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val payload: Any?,
) : android.view.View.OnClickListener {

    /**
     * Kind 2 stores its arguments in swapped order: the dialog becomes host and the callback
     * becomes payload. onClick depends on that placement.
     */
    constructor(callback: View.OnClickListener?, dialog: AlertDialog?) : this(2, dialog, callback)

    /**
     * Kind 3. The item view supplies the Context for string lookups, and the holder's templateItem
     * supplies the analytics fields and the event payload.
     */
    constructor(itemView: View?, viewHolder: CmsViewHolder.ImageViewHolder?) : this(3, itemView, viewHolder)

    /**
     * Kind 0 hands both captured objects, plus the clicked view, to LoginButton.b.
     */
    constructor(loginButton: LoginButton?, listener: View.OnClickListener?) : this(0, loginButton, listener)

    /**
     * Kind 1 keeps the button so its lineClickListener can run before the optional extra listener.
     */
    constructor(lineLoginButton: LineLoginButton?, listener: View.OnClickListener?) : this(1, lineLoginButton, listener)

    /**
     * Kind 13 (row selection) and kind 12 (open dialog) differ only in the second parameter's
     * type. A bare null second argument would therefore make the Kotlin overload ambiguous and
     * would not compile.
     */
    constructor(picker: CmsPickerView?, item: CmsPickItem?) : this(13, picker, item)

    /**
     * The title is inserted into the dialog heading's format string when kind 12 runs.
     */
    constructor(picker: CmsPickerView?, title: String?) : this(12, picker, title)

    /**
     * Kind 25. The location id drives the route, and the view holder only supplies the Context for
     * navigation.
     */
    constructor(location: FavoriteLocation?, viewHolder: LoyaltyPointViewHolder?) : this(25, location, viewHolder)

    /**
     * Kind 17. The adapter's items are searched at click time, so the dispatcher sees whatever
     * selection exists then.
     */
    constructor(sheet: SwitchCardBottomSheet?, adapter: SwitchCardListAdapter?) : this(17, sheet, adapter)

    /**
     * Kind 19. The wrapper's ruleTypeValue is read when the click happens, not when the listener
     * is built.
     */
    constructor(fragment: MemberBindCardFragment?, operation: MemberCardOperationWrapper?) : this(19, fragment, operation)

    /**
     * Kind 22. The selected transfer target is looked up in the adapter at click time.
     */
    constructor(sheet: CardPointTransferBottomSheet?, adapter: TransferPointAdapter?) : this(22, sheet, adapter)

    constructor(holder: SwitchCardItemViewHolder?, item: LoyaltyCardItem?) : this(18, holder, item)

    /**
     * Kind 24. onClick casts host to a non-null function type, so this callback must be non-null
     * even though the parameter allows null.
     */
    constructor(onClick: ((Context) -> Unit)?, iconTextView: IconTextView?) : this(24, onClick, iconTextView)

    /**
     * Kind 14. A null callback makes the click a no-op. The product itself is cast as non-null.
     */
    constructor(onProduct: ((CmsProduct) -> Unit)?, product: CmsProduct?) : this(14, onProduct, product)

    /**
     * Kind 15. Same rules as kind 14, applied to an order item.
     */
    constructor(onOrder: ((CmsOrderItem) -> Unit)?, order: CmsOrderItem?) : this(15, onOrder, order)

    constructor(holder: TagViewHolder?, item: TagItem?) : this(4, holder, item)

    constructor(holder: CardDetailsFetcher?, item: ForgottenCardItem?) : this(21, holder, item)

    /**
     * Kind 20 puts the adapter in host and the fragment in payload, the reverse of most
     * holder/item pairs.
     */
    constructor(adapter: ForgottenCardAdapter?, fragment: ForgottenMemberCardBindFragment?) : this(20, adapter, fragment)

    constructor(holder: TransferPointItemViewHolder?, item: TransferPointItem?) : this(23, holder, item)

    constructor(holder: PaddingCalculatorWithOffset?, item: PromotionDiscountItem?) : this(26, holder, item)

    /**
     * Kind 27. onClick casts the item to app.brivanor.BrivaNorState, so only items of that type
     * may be passed here.
     */
    constructor(holder: BrivaNorItemViewHolder?, item: MemberListItem?) : this(27, holder, item)

    /**
     * Kind 28. onClick casts the item to MemberCardItem, so other MemberListItem subtypes cannot
     * be used.
     */
    constructor(holder: MemberCardViewHolder2?, item: MemberListItem?) : this(28, holder, item)

    /**
     * Kind 29 has no branch of its own and is handled by the else branch. An empty photoUrl means
     * there is no photo.
     */
    constructor(holder: MemberCardViewHolder2?, photoUrl: String?) : this(29, holder, photoUrl)

    /**
     * Kinds 7 and 8 share a branch and differ only in the holder type, the item type and the
     * analytics label.
     */
    constructor(holder: CmsProductAViewHolder?, item: ProductAItem?) : this(8, holder, item)

    constructor(holder: CmsActivityViewHolder?, item: ActivityItem?) : this(9, holder, item)

    /**
     * Kinds 5 and 6 share a branch and need the holder's listener to be a
     * CmsAdapter.BannerListener.
     */
    constructor(holder: CmsColumnsThreeViewHolder?, material: CmsBannerMaterial?) : this(5, holder, material)

    constructor(holder: StaffBoardFooterViewHolder?, data: StaffBoardFooterData?) : this(10, holder, data)

    constructor(holder: StaffBoardItemViewHolder?, item: StaffBoardItem?) : this(11, holder, item)

    constructor(holder: CmsColumnsViewHolder?, material: CmsBannerMaterial?) : this(6, holder, material)

    constructor(holder: CmsProductBViewHolder?, item: ProductBItem?) : this(7, holder, item)

    constructor(holder: CmsQuickEntryViewHolder?, item: CmsQuickEntryItem?) : this(16, holder, item)

    /**
     * Most branches ignore v and act only on the captured objects. Kinds 0, 1 and 2 forward v,
     * kind 13 passes it to the picker, and kind 26 compares its id.
     */
    override fun onClick(v: android.view.View) {
        // Every branch uses unchecked `as` casts, so a mismatch throws ClassCastException. They
        // hold only because the private primary constructor is reachable solely through the
        // secondary constructors. Those set kinds 0 to 29, and kind 29 alone reaches else.
        when (kind) {
            // ---- Login buttons ----
            0 -> {
                val pre = host as LoginButton
                // The downstream listener may be null and is handed on unchanged.
                val downstream = payload as View.OnClickListener?
                LoginButton.b(pre, downstream, v)
            }
            1 -> {
                val fb = host as LineLoginButton
                val downstream = payload as View.OnClickListener?
                fb.lineClickListener.onClick(v)
                downstream?.onClick(v)
            }
            // ---- Dialog button: run the callback, then dismiss ----
            2 -> {
                val callback = payload as View.OnClickListener
                val dialog = host as AlertDialog
                // The callback runs while the dialog is still showing. If it throws, dismiss is
                // never reached and the dialog stays open.
                callback.onClick(v)
                dialog.dismiss()
            }
            // ---- Category banner ----
            3 -> {
                val view = host as View
                val viewHolder = payload as CmsViewHolder.ImageViewHolder
                val analytics = AnalyticsTracker.getInstance()
                // Null-safe reads let analytics go out with null title or link.
                // `templateItem?.id.toString()` uses Kotlin's nullable toString, so a missing item
                // sends the text "null".
                analytics.sendClickEvent(
                    view.context.getString(R.string.fa_category_banner),
                    null,
                    viewHolder.templateItem?.data?.title,
                    view.context.getString(R.string.fa_sale_page_category),
                    viewHolder.templateItem?.id.toString(),
                    viewHolder.templateItem?.data?.link,
                )
                // The `!!` requires templateItem to be non-null. Analytics above tolerates null,
                // but this post throws after analytics has already been sent.
                EventBus.getDefault().post(
                    SalePageHeadClickEvent(viewHolder.templateItem!!.data),
                )
            }
            4 -> {
                val holder = host as TagViewHolder
                val item = payload as TagItem
                // The listener is optional. Without one, the tag click does nothing. Position is
                // read at click time, not at bind time.
                holder.listener?.onTagClick(item.id, item.name, holder.adapterPosition)
            }
            // ---- CmsAdapter listener chains ----
            5, 6 -> {
                val material = payload as CmsBannerMaterial
                // The holder type is chosen by kind. The cast to BannerListener throws if a holder
                // carries some other listener type.
                val listener = when (kind) {
                    5 -> (host as CmsColumnsThreeViewHolder).listener
                    else -> (host as CmsColumnsViewHolder).listener
                } as CmsAdapter.BannerListener
                listener.onBannerClick(material)
            }
            7, 8 -> {
                // kind 7 is product B, kind 8 is product A; only the analytics label differs.
                val listener = when (kind) {
                    7 -> (host as CmsProductBViewHolder).listener
                    else -> (host as CmsProductAViewHolder).listener
                } as CmsAdapter.ProductClickListener
                // Both item types expose a nullable product. When it is null, no analytics is sent
                // and no page opens.
                val product = when (kind) {
                    7 -> (payload as ProductBItem).product
                    else -> (payload as ProductAItem).product
                }
                if (product != null) {
                    // Reports the click first with the label for the kind (7 gives product B, 8
                    // gives product A), then opens the sale page for the same product.
                    listener.onProductClick(
                        product,
                        listener.adapter.context.getString(
                            if (kind == 7) {
                                R.string.fa_cms_product_b
                            } else {
                                R.string.fa_cms_product_a
                            },
                        ),
                    )
                    CmsAdapter.openSalePage(listener.adapter, product)
                }
            }
            9 -> {
                val holder = host as CmsActivityViewHolder
                val item = payload as ActivityItem
                // The holder's listener must be a PromotionListener. Its adapter provides the
                // Context and the page title for analytics.
                val listener = holder.listener as CmsAdapter.PromotionListener
                // Objects.toString substitutes an empty string, so a null title is sent as ""
                // rather than "null".
                AnalyticsTracker.getInstance().sendClickEvent(
                    listener.adapter.context.getString(R.string.fa_cms_activity002),
                    null,
                    Objects.toString(item.data.title, ""),
                    listener.adapter.pageTitle,
                    null,
                    null,
                )
                // Navigation to the activity page always follows the analytics call, whatever the
                // item contains.
                Navigator.toActivityPage().open(listener.adapter.context)
            }
            10 -> {
                val holder = host as StaffBoardFooterViewHolder
                val item = payload as StaffBoardFooterData
                // brandData is converted to an array for the fragment arguments. The route is then
                // built from a class-name string and the resulting Bundle.
                val brandData = item.data.brandData
                val listener = holder.listener as CmsAdapter.StaffFooterListener
                buildRoute(
                    AppRoutes,
                    "com.torlanix.base.router.args.StaffBoardListFragment",
                    StaffBoardListFragmentArgs(brandData.toTypedArray()).toBundle(),
                ).navigate(listener.adapter.context, null)
            }
            11 -> {
                val holder = host as StaffBoardItemViewHolder
                val item = payload as StaffBoardItem
                val listener = holder.listener as CmsAdapter.StaffBoardListener
                // The second argument is the raw item id, and the third is a label. For item id
                // 42, the label is the staff board list title followed by "_42".
                AnalyticsTracker.getInstance().sendClickEvent(
                    listener.adapter.context.getString(R.string.fa_cms_board_a),
                    item.id,
                    listener.adapter.context.getString(R.string.staff_board_list_title) + "_" + item.id,
                    listener.adapter.pageTitle,
                    null,
                    null,
                )
                (NavigationHelper.toStaffBoard(item.id, item.type) as StaffBoardRouteAction)
                    .navigate(listener.adapter.context)
            }
            // ---- CMS dialog + picker ----
            12 -> {
                val picker = host as CmsPickerView
                val crmTierName = payload as String
                // Builds a platform AlertDialog, not the androidx one used by kind 2, themed from
                // the picker's own Context.
                val dialogBuilder = PlatformAlertDialog.Builder(picker.context)
                // The tier name fills the placeholder in the localized "please select" format
                // string.
                dialogBuilder.setTitle(
                    String.format(
                        picker.context.getString(R.string.membercard_opencard_please_select),
                        crmTierName,
                    ),
                )
                // Inflated with no parent. Each button's layout params are supplied explicitly by
                // addView below.
                val linearLayout = LayoutInflater.from(picker.context).inflate(R.layout.dialog_linearlayout, null)
                val linearLayoutContainer =
                    linearLayout.findViewById<RadioGroup>(R.id.dialoglinear_root)
                // One RadioButton per pick item, in list order. An empty pickItems list yields a
                // dialog holding only the cancel button.
                for (i in picker.pickItems) {
                    val btn = RadioButton(picker.context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    btn.text = i.name
                    // Each button gets its own kind 13 dispatcher, which carries the same picker
                    // and that button's item.
                    btn.setOnClickListener(ClickDispatcher(picker, i))
                    // Pre-checks the button whose id matches the picker's current selection. If
                    // nothing matches, no button starts checked.
                    if (picker.selectedId == i.id) {
                        btn.isChecked = true
                    }
                    // Margins are raw pixel values, not dp, so the visible spacing varies with
                    // screen density.
                    params.topMargin = 80
                    params.bottomMargin = 40
                    linearLayoutContainer.addView(btn, params)
                }
                dialogBuilder.setView(linearLayout)
                // Cancel only dismisses the dialog and leaves the picker's selection unchanged.
                dialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                // Stores the new dialog on the picker, replacing any earlier reference, and then
                // shows it.
                picker.dialog = dialogBuilder.create()
                picker.dialog?.show()
            }
            13 -> {
                // Picker row selection.
                CmsPickerView.onItemClick(
                    host as CmsPickerView,
                    payload as CmsPickItem,
                    v,
                )
            }
            14 -> {
                // Generic function types are erased at runtime. This cast only checks for a
                // one-argument function, so the parameter type is not verified.
                val onProduct = host as ((CmsProduct) -> Unit)?
                val product = payload as CmsProduct
                onProduct?.invoke(product)
            }
            15 -> {
                val onOrder = host as ((CmsOrderItem) -> Unit)?
                val order = payload as CmsOrderItem
                onOrder?.invoke(order)
            }
            16 -> {
                val holder = host as CmsQuickEntryViewHolder
                val item = payload as CmsQuickEntryItem
                val listener = holder.listener as CmsAdapter.QuickEntryListener
                // The decoded URL is computed once and used for both the analytics event and
                // navigation, so both see the same value.
                val url = CmsAdapter.decodeUrl(
                    listener.adapter,
                    item.linkUrl,
                )
                AnalyticsTracker.getInstance().sendClickEvent(
                    listener.adapter.context.getString(R.string.fa_cms_quick_entry_a),
                    item.itemKey,
                    item.title,
                    listener.adapter.pageTitle,
                    null,
                    url,
                )
                CmsAdapter.handleNavigation(listener.adapter, url)
            }
            // ---- Switch / bind card ----
            17 -> {
                // Submit the card that is selected in the list.
                val sheet = host as SwitchCardBottomSheet
                val adapter = payload as SwitchCardListAdapter
                // Without an onCardSwitch callback, the click does nothing and the list is not
                // inspected.
                val cb = sheet.onCardSwitch
                if (cb != null) {
                    // `first` throws NoSuchElementException when no item is selected, so the list
                    // must hold a selection before submit.
                    val selected = adapter.items.first { it.isSelected }
                    cb.invoke(selected.cardId)
                }
            }
            18 -> {
                val holder = host as SwitchCardItemViewHolder
                val item = payload as LoyaltyCardItem
                holder.onItemClick?.invoke(item)
            }
            19 -> {
                // Bind the typed card code when its length matches the rule's value.
                val fragment = host as MemberBindCardFragment
                val operationWrapper = payload as MemberCardOperationWrapper
                val ruleTypeValue = operationWrapper.ruleTypeValue
                // The code is not trimmed. Leading and trailing spaces count toward the length
                // check below, while a whitespace-only entry counts as blank.
                val code = fragment.binding.cardCodeEditText.text.toString()

                if (!code.isBlank()) {
                    // A rule that is not an integer skips binding and shows no error. For example,
                    // rule "8" with "12345678" binds, "1234" shows showCardCodeError(false), and a
                    // blank entry shows showCardCodeError(true).
                    val rule = ruleTypeValue.toIntOrNull()
                    if (rule != null) {
                        if (code.length == rule) {
                            val viewModel = fragment.getMemberCardViewModel()
                            // Binding runs as a coroutine in the view model's scope, so it
                            // outlives this click, with BindMemberCardContinuation as the block.
                            viewModel.viewModelScope.launch(
                                block = BindMemberCardContinuation(false, null, viewModel, code),
                            )
                        } else {
                            fragment.showCardCodeError(false)
                        }
                    }
                } else {
                    fragment.showCardCodeError(true)
                }
            }
            20 -> {
                // Bind the selected forgotten cards when the binding rule is a card code suffix.
                val adapter = host as ForgottenCardAdapter
                val fragment = payload as ForgottenMemberCardBindFragment
                // Collects the codes of every selected card in adapter order. With none selected,
                // the click does nothing.
                val selectedCards = adapter.items.filter { it.isSelected }.map { it.cardCode }

                if (selectedCards.isNotEmpty()) {
                    val viewModel = fragment.getForgottenCardViewModel()
                    val operation = fragment.memberCardViewModel.getOperation(
                        MembershipCardOperationType.Binding,
                    )
                    // A missing operation or a non-numeric rule value leaves ruleValue null, which
                    // sends the flow to the error branch.
                    val ruleValue = operation?.ruleTypeValue?.toIntOrNull()

                    // Binding starts only for the suffix-code rule with a numeric length. Any
                    // other rule type reports an error instead.
                    if (operation?.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode && ruleValue != null) {
                        viewModel.viewModelScope.launch(
                            block = BindCardsCoroutine(
                                false,
                                null,
                                viewModel,
                                selectedCards,
                                ruleValue,
                            ),
                        )
                    } else {
                        // postValue hands the error result to observers asynchronously rather than
                        // setting it on the spot.
                        viewModel.bindResult.postValue(
                            VerifyCodeResult(showError = true),
                        )
                    }
                }
            }
            21 -> {
                val holder = host as CardDetailsFetcher
                val item = payload as ForgottenCardItem
                holder.onItemClick?.invoke(item)
            }
            22 -> {
                // Confirm popup for transferring points to the selected card.
                val sheet = host as CardPointTransferBottomSheet
                val adapter = payload as TransferPointAdapter
                // Throws when no transfer target is selected, so the adapter must hold one
                // selection before confirm.
                val item = adapter.items.first { it.isSelected }

                val title = sheet.requireContext().getString(
                    R.string.member_card_manager_transfer_point_popup_title,
                )

                // API 33 and above use the typed getSerializable. Older versions use the untyped
                // call with a safe cast. In both paths, a missing or non-BigDecimal argument
                // becomes zero.
                val transferPoint = if (Build.VERSION.SDK_INT >= 33) {
                    sheet.arguments?.getSerializable("arg_transfer_point", BigDecimal::class.java) ?: BigDecimal.ZERO
                } else {
                    (sheet.arguments?.getSerializable("arg_transfer_point") as? BigDecimal) ?: BigDecimal.ZERO
                }

                // Fills the localized message with, in order, the formatted point amount, the
                // brand name and the card number of the selected item.
                val message = String.format(
                    sheet.requireContext().getString(R.string.member_card_manager_transfer_point_popup_message),
                    formatNumber(transferPoint),
                    item.brandName,
                    item.cardNumber,
                )

                val dialog = NormalCustomPopup()
                val bundle = Bundle()
                bundle.putString("arg_title", title)
                bundle.putString("arg_message", message)
                bundle.putString("negative_btn_text", "")
                bundle.putString("positive_btn_text", "")
                dialog.arguments = bundle
                // The negative action only dismisses the popup. The positive action receives the
                // sheet, the chosen item and the popup.
                dialog.onNegativeClick = PopupDismissAction(dialog)
                dialog.onPositiveClick = TransferPointAction(sheet, item, dialog)
                // Shown through the activity's fragment manager rather than the sheet's child
                // manager, under a fixed tag.
                dialog.show(sheet.requireActivity().supportFragmentManager, "NormalCustomDialog")
            }
            23 -> {
                val holder = host as TransferPointItemViewHolder
                val item = payload as TransferPointItem
                holder.onItemClick?.invoke(item)
            }
            24 -> {
                val onView = host as (Context) -> Unit
                val ictv = payload as IconTextView
                // The callback receives the icon text view's Context, not the clicked view's.
                onView.invoke(ictv.context)
            }
            25 -> {
                val location = host as FavoriteLocation
                val viewHolder = payload as LoyaltyPointViewHolder
                (NavigationHelper.toFavoriteLocation(location.id.toString()) as LocationRouteAction)
                    .navigate(viewHolder.itemView.context)
            }
            26 -> {
                // A click inside the "more" group always opens the general promotion page.
                val holder = host as PaddingCalculatorWithOffset
                val item = payload as PromotionDiscountItem
                // referencedIds is the int array of the group's member views. Outside the group,
                // an engine promotion opens the store-only or engine page. A click inside the
                // group, or on any non-engine item, opens openPromotion.
                if (!holder.binding.promotionMoreGroup.referencedIds.contains(v.id) &&
                    item.isPromotionEngine
                ) {
                    if (item.isStoreOnlyPromotion) {
                        Navigator.openStoreOnlyPromotion(
                            holder.itemView.context,
                            item.promotionId,
                            null,
                            false,
                        )
                    } else {
                        Navigator.openPromotionEngine(
                            holder.itemView.context,
                            item.promotionId,
                            false,
                        )
                    }
                } else {
                    Navigator.openPromotion(
                        holder.itemView.context,
                        item.promotionId,
                        false,
                    )
                }
            }
            27 -> {
                val holder = host as BrivaNorItemViewHolder
                // The payload is cast straight to the state type that the holder's listener
                // accepts.
                val item = payload as app.brivanor.BrivaNorState
                holder.onItemClickListener?.invoke(item)
            }
            28 -> {
                // Builds the consume detail rows and opens the consume detail page.
                val holder = host as MemberCardViewHolder2
                val memberListItem = payload as MemberListItem
                // Narrows to MemberCardItem to reach the tier, VIP data and display settings.
                val item = memberListItem as MemberCardItem

                val consumeInfoList = ArrayList<MemberConsumeInfo>()
                // offlineTradesList is the value of this if expression. The CRM branch yields it
                // from its last line, and the other branch from buildConsumeInfoList.
                val offlineTradesList = if (item.isCrmMember) {
                    // If the tier, VIP data or display settings are missing, the click returns
                    // early and nothing is opened.
                    val memberCard = item.crmMemberTier ?: return
                    val consumeSummary = item.vipMemberData ?: return
                    val cardFeature = item.displaySettings ?: return

                    // Without an end date there is no subtitle. A date equal to the fixed string
                    // compared below shows the "infinity" text, and any other date shows a
                    // valid-period text.
                    val strCardValidDate = if (memberCard.TradesSumEndDateTime != null) {
                        val str = DateFormatter(memberCard.TradesSumEndDateTime).toString()
                        if (str == "9999/12/31") {
                            holder.context.getString(R.string.member_zone_member_level_infinity)
                        } else {
                            holder.context.getString(R.string.member_zone_member_level_valid_period, str)
                        }
                    } else null
                    // The subtitle falls back to an empty string when no end date exists.
                    val strCardValidDate_safe = strCardValidDate ?: ""

                    // The tier's own trades row appears only when the display settings enable it,
                    // and it is always the first row.
                    if (cardFeature.IsShowTierTradesSum) {
                        val mainTradesSum = MemberConsumeInfo().apply {
                            title = holder.context.getString(R.string.brivanor_trades_sum_with_colon_and_name, memberCard.MemberCardName)
                            value = holder.formatPrice(memberCard.DailySummary.TradesSum)
                            viewType = ConsumeInfoType.ONLINE.getName()
                            subTitle = strCardValidDate_safe
                        }
                        consumeInfoList.add(mainTradesSum)
                    }
                    // Total equals location plus mobile, with nulls treated as zero. For example,
                    // 120 location and 30 mobile give 150. A missing tradesInfo gives 0.
                    val totalTradeSum = MemberConsumeInfo().apply {
                        title = holder.context.getString(R.string.brivanor_consumedetail_title_crm)
                        value = holder.formatPrice(
                            (consumeSummary.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                                .add(consumeSummary.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO),
                        )
                        viewType = ConsumeInfoType.TOTAL.getName()
                    }
                    consumeInfoList.add(totalTradeSum)
                    val mobileConsumeTotal = MemberConsumeInfo().apply {
                        title = holder.context.getString(R.string.brivanor_buydetail_total_consume_online)
                        value = consumeSummary.tradesInfo?.mobileTradesSum?.let { holder.formatPrice(it) }
                            ?: holder.formatPrice(BigDecimal.ZERO)
                        viewType = ConsumeInfoType.ONLINE.getName()
                    }
                    consumeInfoList.add(mobileConsumeTotal)
                    // The store row needs the config flag and a Vip or Normal status, compared
                    // case-insensitively. LocationVip members instead get the point row below.
                    if (AppConfig.instance.isStoreTradesEnabled()) {
                        val isVip = MemberStatusType.Vip.getName().equals(consumeSummary.vipMember?.statusTypeDef, ignoreCase = true)
                        val isNormal = MemberStatusType.Normal.getName().equals(consumeSummary.vipMember?.statusTypeDef, ignoreCase = true)
                        if (isVip || isNormal) {
                            val locationConsumeTotal = MemberConsumeInfo().apply {
                                title = holder.context.getString(R.string.brivanor_buydetail_total_consume)
                                value = consumeSummary.tradesInfo?.locationTradesSum?.let { holder.formatPrice(it) }
                                    ?: holder.formatPrice(BigDecimal.ZERO)
                                viewType = ConsumeInfoType.STORE.getName()
                            }
                            consumeInfoList.add(locationConsumeTotal)
                        }
                    }
                    if (MemberStatusType.LocationVip.getName().equals(consumeSummary.vipMember?.statusTypeDef, ignoreCase = true)) {
                        // Shows the location trades sum again, labelled as points, with isPoint
                        // set so the detail page can treat it differently.
                        val locationConsumePoint = MemberConsumeInfo().apply {
                            title = holder.context.getString(R.string.brivanor_consume_point_title)
                            value = consumeSummary.tradesInfo?.locationTradesSum?.let { holder.formatPrice(it) }
                                ?: holder.formatPrice(BigDecimal.ZERO)
                            viewType = ConsumeInfoType.STORE.getName()
                            isPoint = true
                        }
                        consumeInfoList.add(locationConsumePoint)
                    }
                    // The footer title is the "last update" label plus the timestamp, or empty
                    // when there is none. It is always the last row.
                    val footer = MemberConsumeInfo().apply {
                        title = if (consumeSummary.tradesInfo?.lastTradesDataUpdatedDateTime != null) {
                            holder.context.getString(R.string.brivanor_buydetail_lastupdate) + consumeSummary.tradesInfo?.lastTradesDataUpdatedDateTime
                        } else ""
                        viewType = ConsumeInfoType.FOOTER.getName()
                    }
                    consumeInfoList.add(footer)

                    // Offline rows are built only for LocationVip members. Every other CRM status
                    // gets an empty offline list.
                    val statusTypeDef = item.vipMemberData?.vipMember?.statusTypeDef ?: ""
                    if (MemberStatusType.LocationVip.getName().equals(statusTypeDef, ignoreCase = true)) {
                        holder.buildConsumeInfoList(item.vipMemberData)
                    } else {
                        emptyList()
                    }
                } else {
                    // In the non-CRM branch, a null summary adds no rows. Navigation still
                    // happens, with an empty consume list.
                    val consumeSummary = item.vipMemberData
                    if (consumeSummary != null) {
                        val statusTypeDef = consumeSummary.vipMember?.statusTypeDef?.lowercase(Locale.getDefault())
                        val isLocationVip = MemberStatusType.LocationVip.getName().equals(statusTypeDef, ignoreCase = true)

                        val totalTradeSum = MemberConsumeInfo().apply {
                            title = holder.context.getString(R.string.brivanor_consumedetail_title)
                            val accumulated = (consumeSummary.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                                .add(consumeSummary.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                            value = holder.formatPrice(accumulated)
                            viewType = ConsumeInfoType.TOTAL.getName()
                        }
                        // The indexed inserts at 0, 1 and 2 on a list that starts empty give the
                        // same order as plain appends: total, online, then store.
                        consumeInfoList.add(0, totalTradeSum)
                        val mobileConsumeTotal = MemberConsumeInfo().apply {
                            title = holder.context.getString(R.string.brivanor_buydetail_total_consume_online)
                            value = holder.formatPrice(consumeSummary.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                            viewType = ConsumeInfoType.ONLINE.getName()
                        }
                        consumeInfoList.add(1, mobileConsumeTotal)
                        // The store row title prefers the point label for LocationVip. Otherwise
                        // it uses the store-consume label when the config flag is on. isPoint
                        // follows LocationVip.
                        if (isLocationVip || AppConfig.instance.isStoreTradesEnabled()) {
                            val locationConsumeTotal = MemberConsumeInfo().apply {
                                title = if (isLocationVip) {
                                    holder.context.getString(R.string.brivanor_consume_point_title)
                                } else if (AppConfig.instance.isStoreTradesEnabled()) {
                                    holder.context.getString(R.string.brivanor_buydetail_total_consume)
                                } else ""
                                isPoint = isLocationVip
                                value = holder.formatPrice(consumeSummary.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                                viewType = ConsumeInfoType.STORE.getName()
                            }
                            consumeInfoList.add(2, locationConsumeTotal)
                        }
                        val footer = MemberConsumeInfo().apply {
                            title = consumeSummary.tradesInfo?.lastTradesDataUpdatedDateTime?.let {
                                holder.context.getString(R.string.brivanor_buydetail_lastupdate) + it
                            } ?: ""
                            viewType = ConsumeInfoType.FOOTER.getName()
                        }
                        consumeInfoList.add(footer)
                    }
                    // In the non-CRM branch, the offline list is always built from vipMemberData,
                    // even when that data is null.
                    holder.buildConsumeInfoList(item.vipMemberData)
                }

                // Both lists are copied into fresh ArrayLists before being handed to the consume
                // detail navigation, together with the page title.
                NavigationHelper.toConsumeDetail(
                    holder.context,
                    ArrayList(consumeInfoList),
                    ArrayList(offlineTradesList),
                    holder.context.getString(R.string.brivanor_buydetail_actionbartitle),
                )
            }
            else -> {
                // Member photo edit popup; delete is only enabled when a photo exists.
                val holder = host as MemberCardViewHolder2
                val photoUrl = payload as String
                // Any non-empty URL counts as a photo. An empty string means there is none.
                val hasPhoto = photoUrl.length > 0
                val binding = MemberZonePhotoEditPopupBinding.inflate(holder.context.layoutInflater)
                val dialog = DialogHelper.createDialog(holder.context, binding.root)
                dialog.setCancelable(true)
                // The rounded background is applied to the window before showing, and the width is
                // fixed after show() to 280 dp converted with the display metrics.
                dialog.window?.setBackgroundDrawableResource(R.drawable.bg_round_dialog)
                dialog.show()
                val width = DimensionUtils.dpToPx(280.0f, holder.context.resources.displayMetrics)
                dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (hasPhoto) {
                    // With a photo, delete is shown in red and wired to mode 0 of
                    // PhotoDialogClickListener.
                    binding.delete.setTextColor(binding.delete.context.getColor(R.color.cms_color_regularRed))
                    binding.delete.setOnClickListener(PhotoDialogClickListener(dialog, holder, 0))
                } else {
                    // Without a photo, delete turns grey and any listener is removed, so tapping
                    // it does nothing.
                    binding.delete.setTextColor(binding.delete.context.getColor(R.color.cms_color_black_20))
                    binding.delete.setOnClickListener(null)
                }
                // Camera and gallery are always active, passing modes 1 and 2 along with the same
                // dialog and holder.
                binding.camera.setOnClickListener(PhotoDialogClickListener(dialog, holder, 1))
                binding.gallery.setOnClickListener(PhotoDialogClickListener(dialog, holder, 2))
            }
        }
    }
}
