package product

import android.widget.Button
import android.widget.TextView
import analytics.AnalyticsTracker
import app.main.StringRes
import app.main.ViewIds
import app.salepage.cart.AddToCartPresenter
import app.salepage.cart.SalePageLoader
import app.salepage.cart.SalePageView
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ProductBottomButton
import jalnolia.AddToCartMode
import jalnolia.GaPageData
import jalnolia.SalePageCategoryEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import product.ProductScreens.Companion.list
import product.ProductScreens.Companion.tapRow
import standin.ApiStore
import start.StartTest

@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val screens = ProductScreens()

    @After
    fun tearDown() = screens.stop()

    /**
     * A getter, so each read goes through the server's current store. part is given ApiStore's
     * class and constructor.
     */
    private val cart get() = screens.server.store().part(ApiStore::class.java, ::ApiStore)

    private fun qty(skuId: Int) = cart.cartLine(skuId.toLong())?.qty

    @Test
    fun choosingASpecAddsThatSkuToTheCart() {
        val activity = screens.open(101)
        tapRow(list(activity.window.decorView, ViewIds.product_first_screen_list), "Choose a spec")
        val contentEvent = listOf("event", "Product page", "Add to cart (spec, content)", "101")
        assertEquals(contentEvent, AnalyticsTracker.getInstance().events.last())
        val bar = activity.findViewById<ProductBottomButton>(ViewIds.product_bottom_button)
        // The bottom bar is hidden while the spec dialog is up and shows again once the SKU is
        // added.
        assertEquals(android.view.View.GONE, bar.visibility)

        val dialog = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val view = dialog.requireView()
        tapRow(view, "Blue")
        tapRow(view, "S")
        // Blue with S is sold out, so the add button is disabled. Blue with M shows 2 left at
        // $420, and adding it puts one of SKU 1014 in the cart.
        assertEquals("Sold out", view.findViewById<TextView>(ViewIds.product_sku_stock).text)
        assertFalse(view.findViewById<Button>(ViewIds.product_sku_add_to_cart).isEnabled)
        tapRow(view, "M")
        assertEquals("2 left", view.findViewById<TextView>(ViewIds.product_sku_stock).text)
        assertEquals("$420", view.findViewById<TextView>(ViewIds.product_sku_price).text)
        view.findViewById<Button>(ViewIds.product_sku_add_to_cart).performClick()
        StartTest.await { qty(1014) }
        // Waits on both the cart line and the dialog's flag, since the store write and the
        // dialog's state are checked separately.
        StartTest.await { dialog.isAddedToCart.takeIf { it } }
        assertEquals(1, qty(1014))
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        assertEquals("Added to the shopping cart", ShadowToast.getTextOfLatestToast())
        // Later events may follow the content event, so here it only has to still be among the
        // recorded events.
        assertTrue(contentEvent in AnalyticsTracker.getInstance().events)
    }

    @Test
    fun theChosenSkuGoesToTheCartWithItsDeliveriesAndToTheStoreStockQuery() {
        // Gives page 101 a regular order with period 7 and at most 3 deliveries. Tapping "2" picks
        // two deliveries, which the store records under SKU 1014.
        screens.store.regularOrders[101] = mapOf("DeliverPeriodList" to listOf(7), "MaxDeliverCount" to 3)
        val activity = screens.open(101)
        tapRow(list(activity.window.decorView, ViewIds.product_first_screen_list), "Choose a spec")
        val dialog = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val view = dialog.requireView()
        listOf("Blue", "M", "2").forEach { tapRow(view, it) }
        view.findViewById<Button>(ViewIds.product_sku_add_to_cart).performClick()
        assertEquals(2, StartTest.await { screens.store.deliverCounts[1014L] })
        StartTest.await { dialog.isAddedToCart.takeIf { it } }

        tapRow(list(activity.window.decorView, ViewIds.product_first_screen_list), "In-store stock")
        val choices = StartTest.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as androidx.appcompat.app.AlertDialog
        // Picking the first store choice starts the query activity. Its SKU extra has to be 1014,
        // the SKU chosen above.
        org.robolectric.Shadows.shadowOf(choices.listView).performItemClick(0)
        val query = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(1014L, query.getLongExtra(app.storestock.StoreStockQueryResultActivity.EXTRA_SKU_ID, 0))
        // the stores' stock of that SKU (Blue:M), not of the page's first
        val result = org.robolectric.Robolectric.buildActivity(app.storestock.StoreStockQueryResultActivity::class.java, query).setup().get()
        val rows = result.findViewById<android.view.ViewGroup>(ViewIds.stock_rows)
        StartTest.await { rows.childCount.takeIf { it > 0 } }
        assertEquals(listOf("Da'an store: 4", "Xinyi store: 1"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun buyBarAddsAPageWithoutSpecsUpToItsSellingQuantity() {
        // Opens of the cart route are collected in screens.opened, which the checks below read.
        screens.capture(ShoppingCartV2Arg.ROUTE)
        val activity = screens.open(102)
        activity.findViewById<Button>(ViewIds.product_bottom_bar_left).performClick()
        StartTest.await { qty(1021) }
        assertEquals("Added to the shopping cart", StartTest.await { ShadowToast.getTextOfLatestToast() })
        assertEquals(listOf("event", "Shopping cart", "Add to cart without spec", "Add to cart"), AnalyticsTracker.getInstance().events.last())

        // With the line already at 10, the left button only shows a toast starting with "Only" and
        // the quantity stays 10.
        cart.setCartQty(102, 1021, 10)
        activity.findViewById<Button>(ViewIds.product_bottom_bar_left).performClick()
        StartTest.await { ShadowToast.getTextOfLatestToast().takeIf { it.startsWith("Only") } }
        assertEquals(10, qty(1021))

        // After resetting to 0, the right button adds one and opens the cart route, and the cart
        // icon opens it again, giving two entries.
        cart.setCartQty(102, 1021, 0)
        activity.findViewById<Button>(ViewIds.product_bottom_bar_right).performClick()
        StartTest.await { screens.opened.firstOrNull() }
        assertEquals(ShoppingCartV2Arg.ROUTE, screens.opened.single().first)
        assertEquals(1, qty(1021))
        activity.findViewById<android.view.View>(ViewIds.product_bottom_bar_cart).performClick()
        assertEquals(listOf(ShoppingCartV2Arg.ROUTE, ShoppingCartV2Arg.ROUTE), screens.opened.map { it.first })
        assertEquals(listOf("fa", "Sale page shopping cart", null, "Check shopping cart", "Sale page", null), AnalyticsTracker.getInstance().events.last())
    }

    /** Records what the presenter asks of its screen. */
    private class FakeView : SalePageView {
        /**
         * calls collects "loading", message strings, status codes from showErrorCode, and "choose
         * <page id> <max deliveries>" when the presenter hands over to the spec chooser.
         */
        val calls = mutableListOf<Any>()
        override fun showLoading() { calls += "loading" }
        override fun showApiError(returnCode: ReturnCode) {}
        override fun showSalePage(salePageWrapperData: SalePageWrapper, gaPageData: GaPageData) {}
        override fun showSalePageWithOrder(salePageWrapperData: SalePageWrapper, gaPageData: GaPageData, regularOrder: SalePageRegularOrder?) {
            calls += "choose ${salePageWrapperData.salePageId} ${regularOrder?.MaxDeliverCount}"
        }
        override fun updateItem(gaPageData: GaPageData, pos: Int) {}
        override fun showEmpty() {}
        override fun showMessage(message: String) { calls += message }
        override fun showErrorCode(statusCode: Int) { calls += statusCode }
        override fun showLegacyEvent(pos: Int, pageTitle: Int, lastPagePosition: Int) {}
    }

    /**
     * Sets the page id, kind and hidden id before onBuyClick, then returns the calls as they stand
     * when the first one arrives.
     */
    private fun fromList(salePageId: Int, kind: String? = null, hiddenId: String? = null): List<Any> {
        val view = FakeView()
        AddToCartPresenter(AddToCartMode(SalePageCategoryEvent(), true), view, SalePageLoader()).apply {
            this.salePageId = salePageId
            salePageKind = kind
            hiddenSalePageId = hiddenId
            onBuyClick()
        }
        return StartTest.await { view.calls.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun fromAListThePageIsLoadedAndItsStatusDecides() {
        // Page 103 reports sold out, and page 101 goes to the chooser with no regular order. Kind
        // Hidden with hidden id 104 adds SKU 1041 directly. Changing page 102's StatusDef to
        // NoStart or IsClosed gives those messages, and the unknown page 999 gives the error
        // message.
        assertEquals(listOf(StringRes.btn_label_soldout), fromList(103))
        assertEquals(listOf("choose 101 null"), fromList(101))
        assertEquals(listOf<Any>(StringRes.add_cart_success), fromList(0, "Hidden", "104"))
        assertEquals(1, qty(1041))
        screens.store.salePages[102]!!["StatusDef"] = "NoStart"
        assertEquals(listOf(StringRes.salepage_not_start), fromList(102))
        screens.store.salePages[102]!!["StatusDef"] = "IsClosed"
        assertEquals(listOf(StringRes.salepage_not_available), fromList(102))
        assertEquals(listOf(StringRes.salepage_error_message), fromList(999))
    }
}
