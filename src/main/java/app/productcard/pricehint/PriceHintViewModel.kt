package app.productcard.pricehint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.AppConfig
import app.salepage.SalePageType
import java.math.BigDecimal

/** The price hint bar's state for one screen: shown or not, the cart total, and what a tap does. */
class PriceHintViewModel : ViewModel() {
    enum class Action { GoToCart, QuickCheckout }

    val shouldShow = MutableLiveData<Any?>()
    val price = MutableLiveData<Any?>()
    val action = MutableLiveData<Any?>()
    val quickCheckout = MutableLiveData<Any?>()
    private val route = MutableLiveData<Any?>()
    var serviceType: SalePageType? = null
    val isPriceHintEnabled: Boolean get() = AppConfig.isPriceHintEnabled

    fun cartRoute(): LiveData<Any?> = route

    /** The bar's tap: quick checkout shows its popup, going to the cart opens the cart. */
    fun onClick() {
        if (action.value == Action.QuickCheckout) quickCheckout.value = quickCheckout.value ?: PaddingCalculatorWithOffset(0, BigDecimal.ZERO)
        else route.value = CartRoute(true, serviceType?.value)
    }
}
