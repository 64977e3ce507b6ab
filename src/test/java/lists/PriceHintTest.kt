package lists

import android.view.View
import androidx.fragment.app.Fragment
import app.productcard.pricehint.PriceHintViewModel
import app.salepage.SalePageType
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.category.CategorySalePageListFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.nineyirouter.NyRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceHintTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    private fun openWithToteInCart(): CategorySalePageListFragment {
        val fragment = Backend.openLink("torlanix://ShopSalePageCategory/3").supportFragmentManager.fragments.filterIsInstance<CategorySalePageListFragment>().single()
        Backend.await { fragment.items.takeIf { it.size == 4 } }
        fragment.list.measure(1080, 6000)
        fragment.list.layout(0, 0, 1080, 6000)
        val tote = fragment.list.findViewHolderForAdapterPosition(1)!!.itemView as ProductCardComponentView
        Backend.await { tote.vm.salePageState }
        tote.addToShoppingCartButton.performClick()
        Backend.await { fragment.priceHint.binding.serviceShoppingPrice.text.takeIf { it == "NT$250" } }
        return fragment
    }

    @Test
    fun theBarShowsTheCartTotalAndOpensTheCart() {
        NyRouter.register(ShoppingCartV2Arg.ROUTE, Fragment::class.java)
        val fragment = openWithToteInCart()
        assertEquals(View.VISIBLE, fragment.priceHint.visibility)
        assertEquals(View.VISIBLE, fragment.priceHint.binding.goToCartGroup.visibility)
        fragment.priceHint.binding.root.performClick()
        Backend.idle()
        assertNotNull(fragment.requireActivity().supportFragmentManager.findFragmentByTag("ShoppingCartV2"))
    }

    @Test
    fun aStoreServiceChecksOutQuickly() {
        val fragment = openWithToteInCart()
        fragment.priceHint.bindServiceType(SalePageType.RetailStore, null)
        Backend.await { fragment.priceHint.binding.quickCheckoutLayout.takeIf { it.visibility == View.VISIBLE } }
        fragment.priceHint.binding.root.performClick()
        Backend.idle()
        assertNotNull(fragment.requireActivity().supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup"))
        val vm = androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[PriceHintViewModel::class.java]
        assertEquals(PriceHintViewModel.Action.QuickCheckout, vm.action.value)
    }
}
