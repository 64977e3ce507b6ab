/*
 * Applies one kind of view-model update to a product card view. The integer kind, fixed at
 * construction, selects the branch in onChanged, so each instance is meant to observe a single
 * stream. The value is cast to that branch's expected type with no check, and a value of the wrong
 * type throws ClassCastException. The branches drive toasts, alerts, labels, the cart-count badge,
 * the SKU dialog, analytics events, the loading dialog and the quantity control, all through the
 * card view.
 */
package app.productcard.binding

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.sku.ProductSKUDialogFragment
import alert.AlertHelper
import analytics.AnalyticsTracker
import app.main.ColorRes
import app.main.StringRes
import app.cms.AppConfig
import config.SoldOutLabelType
import font.IconFont
import member.MemberStatus
import ui.ThemeColors
import ui.ToastUtils

class ProductCardObserver(
    private val cardView: ProductCardComponentView,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Result of adding to the cart
            0 -> {
                // Analytics is told about every cart response before the outcome is handled, and a
                // null value fails this cast.
                val cartStatus = value as CartEvent
                AnalyticsTracker.getInstance().onCartResponse()
                when (cartStatus) {
                    CartEvent.NotStarted -> {
                        ToastUtils.show(cardView.context, StringRes.salepage_not_start)
                    }
                    CartEvent.SoldOut -> {
                        ToastUtils.show(cardView.context, StringRes.btn_label_soldout)
                    }
                    CartEvent.NotAvailable -> {
                        ToastUtils.show(cardView.context, StringRes.salepage_not_available)
                    }
                    CartEvent.ShareToBuy -> {
                        ToastUtils.show(cardView.context, StringRes.share_to_buy_dialog_title)
                    }
                    // Only a successful add shows a toast and also starts the visibility tracker
                    // on the add-to-cart button. The other outcomes only show a message or an
                    // alert.
                    CartEvent.Success -> {
                        ToastUtils.show(cardView.context, StringRes.add_cart_success)
                        ProductCardVisibilityTracker(cardView.context, cardView.addToShoppingCartButton).start()
                    }
                    is CartEvent.Failure -> AlertHelper.showAlert(cardView.context, cartStatus.message)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Whether the add-to-cart button is shown
            1 -> {
                // True lets the card view show the button. False sets it to GONE, so it takes no
                // layout space.
                if (value as Boolean) {
                    cardView.showAddToShoppingCartButton()
                } else {
                    cardView.addToShoppingCartButton.visibility = View.GONE
                }
            }
            // Not started / sold out state of the sale page
            2 -> {
                val stockInfo = value as Triple<Boolean, Boolean, SoldOutLabelType>
                // The not-started label needs both the flag and member status. For example, a
                // non-member with (true, false, label) gets the not-started label hidden and the
                // normal price and button reset. With (true, true, label), the same user sees the
                // sold-out label and a black-40 price.
                if (stockInfo.first && MemberStatus(cardView.context).isMember()) {
                    cardView.showNotStartedLabel()
                    cardView.resetPriceColor()
                    cardView.resetAddToShoppingCartButton()
                } else {
                    cardView.hideNotStartedLabel()
                    if (stockInfo.second) {
                        cardView.showSoldOutLabel(stockInfo.third)
                        val black40 = cardView.resources.getColor(ColorRes.cms_color_black_40)
                        cardView.priceView.setTextColor(ThemeColors.getInstance().resolveColor(black40))
                    } else {
                        cardView.resetPriceColor()
                        cardView.resetAddToShoppingCartButton()
                    }
                }
            }
            // Quantity of this product in the shopping cart
            3 -> {
                // For example, 150 shows "99+" in bold at wrap-content width with 6dp side
                // padding, 5 shows "5" at a fixed 32dp, and 0 or a negative count shows the cart
                // icon glyph in the icon font.
                val count = value as Int
                val tv = cardView.addToShoppingCartButton
                if (tv is TextView) {
                    when {
                        count > 99 -> {
                            tv.typeface = Typeface.DEFAULT_BOLD
                            tv.text = "99+"
                            tv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tv.setPadding(cardView.dpToPx(6f), 0, cardView.dpToPx(6f), 0)
                        }
                        count > 0 -> {
                            tv.typeface = Typeface.DEFAULT_BOLD
                            tv.text = count.toString()
                            tv.layoutParams.width = cardView.dpToPx(32f)
                        }
                        else -> {
                            tv.typeface = IconFont.getTypeface(cardView.context)
                            tv.text = cardView.context.getString(StringRes.icon_cart)
                            tv.layoutParams.width = cardView.dpToPx(32f)
                        }
                    }
                    // The width is changed on the existing layout params instead of through
                    // setLayoutParams, so requestLayout is needed for the new width to take
                    // effect.
                    tv.requestLayout()
                }
            }
            4 -> {
                val productCardRectState = value as ProductCardRectState
                // Only the two error states raise an alert with their message, and every other
                // rect state is ignored.
                when (productCardRectState) {
                    is ProductCardRectState.ServerError -> {
                        AlertHelper.showAlert(cardView.context, productCardRectState.message)
                    }
                    is ProductCardRectState.Failure -> {
                        AlertHelper.showAlert(cardView.context, productCardRectState.message)
                    }
                    else -> {}
                }
            }
            // Opens the SKU dialog
            5 -> {
                // The value is destructured into the sale page wrapper and regularOrder, and both
                // are passed to the SKU dialog factory along with the card's sale page source.
                val (salePageWrapper, regularOrder) = value as CouponDialogPresenter
                val skuDialogFragment = ProductSKUDialogFragment.newInstance(
                    salePageWrapper,
                    regularOrder,
                    cardView.salePageSource,
                    null
                )
                try {
                    // The dismiss action is attached only when the animation is enabled. On
                    // dismiss, it plays the effect only if the dialog reports that the item was
                    // added to the cart.
                    if (AppConfig.isAddToCartAnimationEnabled()) {
                        skuDialogFragment.setOnDismissAction(AddToCartAnimationAction(skuDialogFragment, cardView))
                    }
                    (cardView.context as AppCompatActivity).supportFragmentManager
                        .let { skuDialogFragment.show(it, "TagSKU") }
                } catch (e: ClassCastException) {
                    // The card is not hosted in an AppCompatActivity, so no dialog is shown
                }
            }
            // Tracks adding a product without SKU selection
            6 -> {
                // Records the current sale page and then reports an add of quantity 1 through
                // three analytics calls, all using the currency taken from the tracker.
                val salepage = (value as CartTrackingData).salePage
                val tracker = AnalyticsTracker.getInstance()
                salepage.price.toDouble()
                tracker.setCurrentSalePage(salepage.salePageId, salepage.title)
                // Expects at least one SKU property set, and the first one's SaleProductSKUId is
                // reported as the SKU id.
                val skuPropertySet = salepage.skuPropertySetList[0]
                val currency = AnalyticsTracker.getInstance().getCurrency()
                AnalyticsTracker.getInstance().sendAddToCart(
                    cardView.context,
                    salepage.price.toDouble(),
                    salepage.shopCategoryId,
                    salepage.salePageId,
                    salepage.title,
                    1,
                    currency
                )
                // The image URL falls back to an empty string when the sale page has no main
                // images, so an empty list never causes an index error here.
                AnalyticsTracker.getInstance().trackAddToCart(
                    1L,
                    salepage.salePageId.toString(),
                    salepage.title,
                    salepage.price.toDouble(),
                    skuPropertySet.SaleProductSKUId.toString(),
                    "",
                    cardView.listName,
                    salepage.shopCategoryText,
                    if (salepage.mainImageList.isNotEmpty()) salepage.mainImageList[0].PicUrl else "",
                    currency
                )
                AnalyticsTracker.getInstance().sendEvent(
                    cardView.context.getString(StringRes.ga_category_shoppingcart),
                    cardView.context.getString(StringRes.ga_addshoppingcart_nosku_action),
                    cardView.context.getString(StringRes.ga_addshoppingcart_label)
                )
            }
            // Loading dialog
            7 -> when (value as ReminderState) {
                // The takeIf guards make a repeated Show or Dismiss do nothing, so the dialog is
                // never shown twice or dismissed while hidden.
                ReminderState.Show -> cardView.loadingDialog.takeIf { !it.isShowing }?.show()
                ReminderState.Dismiss -> cardView.loadingDialog.takeIf { it.isShowing }?.dismiss()
                else -> throw NoWhenBranchMatchedException()
            }
            8 -> {
                val count = value as Int
                cardView.addToFavButton.updateCount(count, false)
            }
            9 -> {
                val brandHeading = value as String
                // Empty or blank text leaves the previous brand name in place. If the card has no
                // brandName view, nothing is set.
                if (!brandHeading.isNullOrBlank()) {
                    cardView.brandName?.text = brandHeading
                }
            }
            10 -> {
                val skuInfo = value as String
                // The same rule applies to the SKU text: blank input keeps the old text, and a
                // missing skuInfo view is skipped.
                if (!skuInfo.isNullOrBlank()) {
                    cardView.skuInfo?.text = skuInfo
                }
            }
            11 -> {
                val productCard = value as Pair<CmsProductCardEdge, List<*>>
                productCard.toString()
                // The pair's first element is the CMS product card edge, and the second is passed
                // to bindProductCard as it stands.
                cardView.bindProductCard(productCard.first, productCard.second)
            }
            // Quantity control view state
            else -> {
                // Every kind outside 0 to 11 ends up here and is treated as a quantity-control
                // state. When isShowing is true, the sale page id, SKU id, quantity and max
                // quantity are passed to the card view. Otherwise the control is hidden.
                val state = value as ProductCardViewModel.QtyControlState
                if (state.isShowing) {
                    cardView.showQtyControlView(state.salePageId, state.skuId, state.quantity, state.maxQuantity)
                } else {
                    cardView.hideQtyControlView()
                }
            }
        }
    }
}
