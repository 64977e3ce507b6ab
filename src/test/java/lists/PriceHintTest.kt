/*
 * Checks the cart price bar on category 3's list. openWithToteInCart sets a cart line for 101 and
 * 1011 with quantity 0, opens the category, adds the tote from the card at position 1 and waits
 * until the bar shows NT$250. Both tests start from that state: one taps the bar to reach the
 * shopping cart, the other switches the service type to RetailStore so the tap opens the quick
 * checkout popup instead.
 */
package lists

import android.view.View
import app.productcard.pricehint.PriceHintViewModel
import app.salepage.SalePageType
import com.torlanix.category.CategorySalePageListFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ApiStore

@RunWith(RobolectricTestRunner::class)
class PriceHintTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    private fun openWithToteInCart(): CategorySalePageListFragment {
        // The line is set before the page opens, so the list's first load already sees it.
        backend.server.store().part(ApiStore::class.java, ::ApiStore).setCartQty(101, 1011, 0)
        val fragment = Backend.openLink("torlanix://ShopSalePageCategory/3").supportFragmentManager.fragments.filterIsInstance<CategorySalePageListFragment>().single()
        Backend.await { fragment.items.takeIf { it.size == 4 } }
        fragment.list.measure(1080, 6000)
        fragment.list.layout(0, 0, 1080, 6000)
        val tote = fragment.list.findViewHolderForAdapterPosition(1)!!.itemView as ProductCardComponentView
        // Waits for the card's sale page state before tapping, since the button acts on that
        // state.
        Backend.await { tote.vm.salePageState }
        tote.addToShoppingCartButton.performClick()
        Backend.await { fragment.priceHint.binding.serviceShoppingPrice.text.takeIf { it == "NT$250" } }
        return fragment
    }

    @Test
    fun theBarShowsTheCartTotalAndOpensTheCart() {
        val fragment = openWithToteInCart()
        assertEquals(View.VISIBLE, fragment.priceHint.visibility)
        // No popup exists before the bar is tapped.
        assertEquals(null, fragment.requireActivity().supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup"))
        assertEquals(View.VISIBLE, fragment.priceHint.binding.goToCartGroup.visibility)
        fragment.priceHint.binding.root.performClick()
        Backend.idle()
        val cart = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.torlanix.module.shoppingcart.ui.ShoppingCartActivity::class.java.name, cart.component?.className)
    }

    @Test
    fun aStoreServiceChecksOutQuickly() {
        val fragment = openWithToteInCart()
        fragment.priceHint.bindServiceType(SalePageType.RetailStore, null)
        Backend.await { fragment.priceHint.binding.quickCheckoutLayout.takeIf { it.visibility == View.VISIBLE } }
        fragment.priceHint.binding.root.performClick()
        Backend.idle()
        assertNotNull(fragment.requireActivity().supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup"))
        // The activity-scoped provider returns the instance already held for this activity, whose
        // action records QuickCheckout.
        val vm = androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[PriceHintViewModel::class.java]
        assertEquals(PriceHintViewModel.Action.QuickCheckout, vm.action.value)
    }
}
