/*
 * One observer class serves five LiveData streams of a price hint view, and its kind number
 * decides how each incoming value is cast and applied. Kind 0 fades the hint in or hides it, 1
 * formats a price, 2 swaps the go-to-cart and quick-checkout layouts, and 3 logs an event and
 * navigates to a cart screen. Any other kind opens the quick-checkout popup. Each value is cast
 * unchecked for its kind, so an instance fed a value of another type throws at the cast.
 */
package app.productcard.pricehint

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import app.cart.CartVersionChecker
import app.main.R
import app.navigation.Routes
import app.price.PriceFormat
import app.price.PriceFormatHelper
import app.router.RouterHelper
import app.routeoptions.CartLegacyFlags
import app.routeoptions.CartV2Flags
import app.util.currencyOf
import app.util.exchangeRateOf
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import java.math.BigDecimal
import java.text.DecimalFormat

class PriceHintObserver(
    private val view: PriceHintView,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value cannot be cast to Boolean and throws here.
                val shouldShow = value as Boolean
                if (shouldShow) {
                    // The root fades from fully transparent to opaque over 200 ms at a constant
                    // rate.
                    val animator =
                        ObjectAnimator.ofFloat(view.binding.root, View.ALPHA, 0f, 1f)
                    animator.duration = 200
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(
                        PriceHintFadeListener(view)
                    )
                    animator.start()
                    // The callback runs right after the animation starts, not when it ends.
                    view.onShownCallback?.invoke()
                } else {
                    // Hiding is immediate, with no fade-out.
                    view.visibility = View.GONE
                }
            }

            1 -> {
                // A null price is displayed as zero rather than left blank.
                val price = value as BigDecimal?
                val tv = view.binding.serviceShoppingPrice
                val helper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormat = PriceFormat(currencyOf(helper.currencySettings.currencyCode()))
                val amount = price ?: BigDecimal.ZERO
                val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val settings = rateHelper.currencySettings
                // The rate is looked up for the configured currency code, and the displayed figure
                // is amount times rate: for example, 100 with a rate of 2 formats 200.
                val rate = exchangeRateOf(settings, settings.currencyCode())
                // DecimalFormat is mutable and not synchronized, so formatting uses a clone and
                // leaves the shared instance in PriceFormat untouched.
                tv.text = priceFormat
                    .decimalFormat
                    .clone()
                    .let { it as DecimalFormat }
                    .format(amount.multiply(rate))
            }

            2 -> {
                // A null value or any other action leaves both layouts as they are.
                when (value as PriceHintViewModel.Action?) {
                    PriceHintViewModel.Action.GoToCart -> {
                        view.binding.goToCartGroup.visibility = View.VISIBLE
                        view.binding.quickCheckoutLayout.visibility = View.GONE
                    }

                    PriceHintViewModel.Action.QuickCheckout -> {
                        view.binding.goToCartGroup.visibility = View.GONE
                        view.binding.quickCheckoutLayout.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            3 -> {
                val (showCart, cartArg) = value as CartRoute
                val log =
                    view.context.getString(
                        R.string.fa_sale_page_check_shopping_cart_type
                    )
                // The event is logged before either navigation path runs.
                view.logEvent(log)
                if (showCart) {
                    val ctx = view.context
                    // The V2 cart route ignores cartArg, while the legacy activity route below
                    // carries it.
                    if (CartVersionChecker(ctx).isV2Enabled) {
                        val meta = RouterHelper.routeMeta(Routes, ShoppingCartV2Arg(null, 1))
                        meta.configure(CartV2Flags.instance)
                        meta.navigate(ctx, null)
                    } else {
                        RouterHelper.activityRouteMeta(Routes, ShoppingCartActivityArgs(cartArg))
                            .navigate(ctx, null)
                    }
                } else {
                    val ctx = view.context
                    // In this path, V2 gets CartLegacyFlags and the legacy route gets a null
                    // argument. Both are then configured with DefaultRouteFlags after their own
                    // flags, before navigating.
                    val routeDynamic = if (CartVersionChecker(ctx).isV2Enabled) {
                        val meta = RouterHelper.routeMeta(Routes, ShoppingCartV2Arg(null, 1))
                        meta.configure(CartLegacyFlags.instance)
                        meta
                    } else {
                        RouterHelper.activityRouteMeta(Routes, ShoppingCartActivityArgs(null))
                    }
                    routeDynamic.configure(DefaultRouteFlags.instance)
                    routeDynamic.navigate(view.context, null)
                }
            }

            else -> PriceHintView.showQuickCheckoutPopup(
                view,
                value as PaddingCalculatorWithOffset?
            )
        }
    }
}
