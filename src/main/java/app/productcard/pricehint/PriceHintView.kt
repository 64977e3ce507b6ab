/*
 * Product-card price hint banner that inflates its layout, starts hidden, and connects five
 * LiveData streams of PriceHintViewModel to PriceHintObserver instances, one kind number per
 * stream. bindServiceType stores the sale-page type and the shown callback. When the hint is
 * enabled, it launches a coroutine in the view model's scope, and the observers then react to what
 * the streams emit. The view model is obtained through the activity's ViewModelProvider, so every
 * hint in one activity shares one instance and its state.
 */
package app.productcard.pricehint

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.databinding.ShoppingPriceHintLayoutBinding
import app.main.R
import app.salepage.SalePageType
import analytics.AnalyticsTracker
import app.ui.toPx
import app.view.setThrottledClickListener
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class PriceHintView(
    val activity: FragmentActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(activity, null, defStyleAttr) {

    /**
     * Sent as a label with every analytics event from logEvent. It stays empty until a caller sets
     * it.
     */
    var viewFrom = ""
    lateinit var binding: ShoppingPriceHintLayoutBinding
    /**
     * Resolved lazily on first use, which happens during init when the observers are registered.
     */
    private val viewModel by lazy { viewModelOf(this) }
    var onShownCallback: (() -> Unit)? = null

    init {
        visibility = View.GONE
        // Inflated with attachToParent set to false and then added explicitly with addView.
        binding =
            ShoppingPriceHintLayoutBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            )
        addView(binding.root)

        background =
            AppCompatResources.getDrawable(context, R.drawable.bg_shopping_price_hint)
        // Elevation is 5 converted to pixels through the display metrics.
        elevation = toPx(5f, resources.displayMetrics)

        id = generateViewId()

        // Clicks are throttled to one per second.
        binding.root.setThrottledClickListener(1000L, CmsBannerClickListener(this))

        // Observers are tied to the activity's lifecycle, not the view's, so they stay active
        // while the activity lives. Each kind number must match the value type of its stream.
        viewModel.shouldShow.observe(
            activity,
            PriceHintObserver(this, 0)
        )
        viewModel.price.observe(
            activity,
            PriceHintObserver(this, 1)
        )
        viewModel.action.observe(
            activity,
            PriceHintObserver(this, 2)
        )
        viewModel.cartRoute().observe(
            activity,
            PriceHintObserver(this, 3)
        )
        viewModel.quickCheckout.observe(
            activity,
            PriceHintObserver(this, 4)
        )
    }

    fun bindServiceType(serviceType: SalePageType, onShown: (() -> Unit)?) {
        viewModel.serviceType = serviceType
        onShownCallback = onShown
        // When the hint is disabled, the type and callback are still stored, but no coroutine is
        // launched.
        if (viewModel.isPriceHintEnabled) {
            viewModel.viewModelScope.launch(
                block = BindServiceTypeCoroutine(false, viewModel, serviceType)
            )
        }
    }

    /**
     * The event carries the price category string and viewFrom alongside the given name.
     */
    fun logEvent(log: String) {
        AnalyticsTracker.getInstance().trackEvent(
            log,
            null,
            context.getString(R.string.fa_shopping_price),
            viewFrom,
            null,
            null
        )
    }

    companion object {
        /**
         * Logs the quick-checkout event first and then shows the dialog built for the stored
         * sale-page type. If no type is stored, it falls back to Unknown.
         */
        fun showQuickCheckoutPopup(
            view: PriceHintView,
            quickCheckoutState: PaddingCalculatorWithOffset?
        ) {
            val log =
                view.context.getString(
                    R.string.fa_sale_page_check_shopping_cart_quick_checkout_type
                )
            view.logEvent(log)
            val dialog =
                Analytics.factory
                    .create(view.viewModel.serviceType ?: SalePageType.Unknown)
            val fm = view.activity.supportFragmentManager
            dialog.show(fm, "QuickCheckoutOrderInfoPopup")
        }

        /**
         * Scoping to the activity means repeated calls return the same view model for as long as
         * the activity lives.
         */
        private fun viewModelOf(view: PriceHintView): PriceHintViewModel =
            ViewModelProvider(view.activity)[PriceHintViewModel::class.java]
    }
}
