/*
 * Exercises the product cards on category 3's list: the cart quantity control, the SKU dialog and
 * the sold-out page, the maximum quantity, rebinding after a re-sort, and a filter round trip.
 * open waits for four items; card lays the list out 6000 tall and takes the holder at a position,
 * so it must be called again after any change to the list. Each card loads its sale page state
 * asynchronously, so tests await vm.salePageState before tapping.
 */
package lists

import android.view.View
import android.widget.TextView
import com.torlanix.category.CategorySalePageListFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.product.sku.ProductSKUDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProductCardTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    private fun open(): CategorySalePageListFragment {
        val host = Backend.openLink("torlanix://ShopSalePageCategory/3")
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<CategorySalePageListFragment>().single()
        Backend.await { fragment.items.takeIf { it.size == 4 } }
        return fragment
    }

    private fun card(fragment: CategorySalePageListFragment, position: Int): ProductCardComponentView {
        fragment.list.measure(1080, 6000)
        fragment.list.layout(0, 0, 1080, 6000)
        // findViewHolderForAdapterPosition gives null for an unbound position, and !! then fails
        // the test.
        return fragment.list.findViewHolderForAdapterPosition(position)!!.itemView as ProductCardComponentView
    }

    @Test
    fun theQuantityControlAddsAndTakesOutOfTheCart() {
        val fragment = open()
        val tote = card(fragment, 1)
        Backend.await { tote.vm.salePageState }
        assertEquals("Canvas tote", tote.titleView.text.toString())
        tote.addToShoppingCartButton.performClick()
        val control = tote.productCartQtyControlView!!
        // After the add, the control shows with quantity 1.
        Backend.await { control.takeIf { it.visibility == View.VISIBLE && it.qty == 1 } }

        control.binding.plusButton.performClick()
        // The add button also shows the quantity, "2" after one plus.
        Backend.await { (tote.addToShoppingCartButton as TextView).text.takeIf { it == "2" } }
        control.binding.minusButton.performClick()
        // Two minus taps from 2 reach 0, which starts the hide timer instead of hiding at once.
        control.binding.minusButton.performClick()
        Backend.await { control.takeIf { it.isHideTimerRunning } }
        // Advancing 600 ms lets the timer fire, after which the control is gone and the timer
        // stopped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        Backend.await { control.takeIf { it.visibility == View.GONE && !it.isHideTimerRunning } }
    }

    @Test
    fun aPageWithSpecsOpensTheSkuDialogAndASoldOutPageSaysSo() {
        val fragment = open()
        val tee = card(fragment, 0)
        Backend.await { tee.vm.salePageState }
        // The tee at position 0 has specs, so adding opens the SKU dialog tagged "TagSKU" instead.
        tee.addToShoppingCartButton.performClick()
        assertNotNull(Backend.await { fragment.requireActivity().supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment? })

        val mug = card(fragment, 2)
        Backend.await { mug.vm.salePageState }
        assertEquals(View.VISIBLE, mug.findViewById<View>(app.main.ViewIds.product_card_sold_out_label).visibility)
        // Tapping add on the sold-out mug only shows a toast.
        mug.addToShoppingCartButton.performClick()
        assertEquals("Sold out", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePlusButtonStopsAtTheSellingQuantity() {
        val fragment = open()
        val tote = card(fragment, 1)
        Backend.await { tote.vm.salePageState }
        tote.addToShoppingCartButton.performClick()
        val control = tote.productCartQtyControlView!!
        Backend.await { control.takeIf { it.qty == 1 } }
        // Writing "10" into the text alone makes plus refuse with the maximum toast, while qty
        // stays 1, so the limit check reads the shown text.
        control.binding.qtyText.text = "10"
        control.binding.plusButton.performClick()
        assertEquals("You have reached the maximum quantity for this product", ShadowToast.getTextOfLatestToast())
        assertEquals(1, control.qty)
    }

    @Test
    fun cardsShowTheirPriceAndAReSortLeavesNoLabelOrPictureOfAnotherPage() {
        val fragment = open()
        // Checks each position against the item at the same index, waiting until the card's view
        // model holds that item's id so a rebound card is never checked with the previous page's
        // data.
        fun checkCards() = (0 until 4).forEach { position ->
            val card = card(fragment, position)
            val item = fragment.items[position]
            Backend.await { card.vm.salePageState.takeIf { card.vm.salePageId == item.salePageId } }
            Backend.idle()
            assertEquals(com.torlanix.category.ui.formatPrice(item.price!!), card.priceView.text.toString())
            // Only 103 shows the sold-out label, and only 101 shows "4 SKU".
            assertEquals(item.salePageId == 103, card.findViewById<View>(app.main.ViewIds.product_card_sold_out_label).visibility == View.VISIBLE)
            assertEquals(if (item.salePageId == 101) "4 SKU" else "", card.skuInfo?.text.toString())
            // A page without a picture must leave no drawable, so no picture carries over from
            // another page; otherwise each poll advances 200 ms until the picture loads.
            if (item.picUrl.isNullOrEmpty()) assertNull(card.imageView.drawable) else assertNotNull(Backend.await { org.robolectric.shadows.ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); card.imageView.drawable })
        }
        checkCards()
        fragment.sortBy(com.torlanix.category.CategorySortMode.PriceLow)
        // After PriceLow, page 104 comes first.
        Backend.await { fragment.items.takeIf { it.firstOrNull()?.salePageId == 104 } }
        checkCards()
    }

    @Test
    fun theFilterHandsItsTicksBackAndAPriceTakesOneChoice() {
        val fragment = open()
        val host = fragment.requireActivity()
        ((fragment.requireView() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        val request = org.robolectric.Shadows.shadowOf(host).nextStartedActivityForResult
        val filterHost = org.robolectric.Robolectric.buildActivity(navigation.FragmentHostActivity::class.java, request.intent).setup().get()
        val filter = filterHost.supportFragmentManager.fragments.single() as productfilter.FilterFragment
        Backend.await { filter.viewModel.liveData.value }
        filter.viewModel.toggleOption("brand", "torla-bags")
        filter.viewModel.toggleChoice("price", "under-200")
        // The second price choice replaces the first, leaving only 200-to-350 ticked.
        filter.viewModel.toggleChoice("price", "200-to-350")
        assertEquals(listOf("200-to-350"), filter.viewModel.liveData.value!![1].options.filter { it.selected }.map { it.key })
        ((filter.requireView() as android.view.ViewGroup).getChildAt(4) as android.widget.Button).also { assertEquals("OK", it.text) }.performClick()
        val result = org.robolectric.Shadows.shadowOf(filterHost)
        // Robolectric hands a result back only through receiveResult, so the filter host's result
        // code and intent are passed in here.
        org.robolectric.Shadows.shadowOf(host).receiveResult(request.intent, result.resultCode, result.resultIntent)
        Backend.await { fragment.items.takeIf { it.size == 1 } }
        // Brand torla-bags with price 200-to-350 leaves page 102 alone.
        assertEquals(102, fragment.items.single().salePageId)
    }
}
