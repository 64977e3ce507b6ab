/*
 * Tests the shopping cart screen with CartTestSupport, which provides the server, openCart, the
 * rendered texts, view lookups, waitUntil and the activity controller. Tests change product data
 * in the ProductRoutes store or send cart requests over HTTP, then pause and resume the controller
 * to make the screen reload. They check the rendered lines, gifts, preview text and totals. They
 * also cover the gift selector dialog, and the routes that open the cart and the store-stock
 * query.
 */
package cart

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.main.ViewIds
import cart.CartTestSupport.openCart
import cart.CartTestSupport.texts
import cart.CartTestSupport.view
import cart.CartTestSupport.waitUntil
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.storestock.StoreStockQuery
import app.storestock.StoreStockQueryResultActivity
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.shoppingcart.ui.CartPages
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import deeplink.DeepLinkRegistry
import navigator.RouteNavigator
import router.DeepLinkRouter
import router.RouteBuilder
import router.Router
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CartScreenTest {
    private lateinit var server: standin.StandInServer

    @Before
    fun setUp() {
        // Each test takes its server from CartTestSupport.
        server = CartTestSupport.server()
    }

    @Test
    fun cartLinkOpensTheCartWithItsLinesGiftsAndReachQuantityList() {
        val cart = openCart()
        val shown = texts(cart)
        assertTrue(shown.contains("Cotton tee"))
        // The line shows its quantity and line price together.
        assertTrue(shown.contains("x2 · $390"))
        // Gifts: under 10 left shows the count first, 10 or more the title alone.
        assertTrue(shown.contains("[Only 3 left] Tea cup"))
        assertTrue(shown.contains("Tea towel"))
        assertTrue(shown.contains("Tea time: Buy 2 drinks, 10% off"))
        assertTrue(shown.contains("x2"))
        assertTrue(shown.contains("Total $840"))
        // No store info row is shown for this cart.
        assertEquals(View.GONE, cart.view<View>(ViewIds.store_info_row).visibility)
        // the line's and the reach-quantity list's pictures come from the stand-in's own host
        val line = cart.view<com.torlanix.module.shoppingcart.ui.view.MaskImageViewV2>(ViewIds.item_mask).itemImage
        val reach = cart.view<androidx.recyclerview.widget.RecyclerView>(ViewIds.reach_qty_list)
        // Each round advances the main looper 20 ms so delayed image callbacks run. The wait ends
        // once the line picture and the first reach-quantity item's picture both have drawables.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); line.drawable != null && (reach.findViewHolderForAdapterPosition(0) as? app.shoppingcart.viewholder.SalePageViewHolder)?.imageView?.drawable != null }
    }

    @Test
    fun aSalePageOfTheCatalogueAddedToTheCartShowsThere() {
        val pages = standin.ProductRoutes.part(server.store()).salePages
        // Copies page 102 into a new page 105 with its own title and one SKU. The LinkedHashMap
        // copy leaves 102 unchanged.
        pages[105] = LinkedHashMap(pages.getValue(102)).apply {
            put("SalePageId", 105)
            put("Title", "Linen scarf")
            put("SKUPropertySetList", listOf(mapOf("SaleProductSKUId" to 1051, "Price" to 250, "SellingQty" to 4)))
        }
        // The add goes through the HTTP endpoint, not the UI, before the cart opens.
        post("api/cart/addItem?shopId=1&salePageId=105&skuId=1051&qty=1")
        assertTrue(texts(openCart()).contains("Linen scarf"))
    }

    @Test
    fun previewDropsGroupsOfUnknownKindAndSignalsAnEmptyCart() {
        // Adds one Canvas tote to the cart before it opens.
        post("api/cart/addItem?shopId=1&salePageId=102&skuId=1021&qty=1")
        val cart = openCart()
        waitUntil { texts(cart).any { it.startsWith("Normal") } }
        val preview = cart.view<android.widget.TextView>(ViewIds.cart_preview).text.toString()
        // the tote's gift (Coffee sample) is sold out
        assertEquals("Normal: Cotton tee x2, Canvas tote x1\nGift: Tea cup x1, Tea towel x1", preview)
        // once the tee sells out, its line adds nothing to the total and its gifts are not given
        standin.ProductRoutes.part(server.store()).salePages.getValue(101)["StatusDef"] = "SoldOut"
        // Pausing and resuming the activity makes the cart and preview load again.
        CartTestSupport.controller.pause().resume()
        // The sold-out line moves into its own SoldOut group, and its gifts drop out.
        waitUntil { cart.view<android.widget.TextView>(ViewIds.cart_preview).text.toString() == "SoldOut: Cotton tee x2\nNormal: Canvas tote x1" }
        waitUntil { texts(cart).contains("Total $310") }

        // Removes both lines by line id, and the resume below reloads an empty cart.
        post("api/web/getShoppingCartRemoveItem?itemLineId=1&salePageId=101")
        post("api/web/getShoppingCartRemoveItem?itemLineId=2&salePageId=102")
        CartTestSupport.controller.pause().resume()
        // The preview and the cart load apart: both end empty, with no delivery fee.
        waitUntil { texts(cart).contains("Your cart is empty") && !texts(cart).contains("Cotton tee") }
        assertTrue(texts(cart).contains("Total $0"))
    }

    @Test
    fun giftSelectorHandsTheChosenGiftToTheCart() {
        val cart = openCart()
        cart.view<View>(ViewIds.gift_selector_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Tote bag", "Umbrella"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        // Chooses the second entry. The positive button then stores index 1 and dismisses the
        // dialog.
        shadowOf(dialog.listView).performItemClick(1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, GiftSelectorFragment.selectedIndex)
        assertFalse(dialog.isShowing)
        // the cart takes the chosen gift and shows it
        waitUntil { texts(cart).contains("Free gift: Umbrella") }
    }

    @Test
    fun giftSelectorMarksTheGiftTheCartAlreadyHas() {
        // selectedIndex is static, so it is reset to 0 first. The checked position must then come
        // from the gift set on the server (index 1), not from a value left by another test.
        GiftSelectorFragment.selectedIndex = 0
        post("api/web/setShoppingCartGift?shopId=1&giftIndex=1")
        val cart = openCart()
        cart.view<View>(ViewIds.gift_selector_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (ShadowDialog.getLatestDialog() as AlertDialog).listView.checkedItemPosition)
    }

    @Test
    fun productPageRoutesOpenTheCartAndTheStockQuery() {
        // Registers the cart pages on the app's DeepLinkRouter so the cart route can resolve.
        CartPages.register(DeepLinkRegistry.handler as DeepLinkRouter)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouteNavigator.getShoppingCartRoute().navigate(page)
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)

        // A page wrapper for page 101 with SKU 1011 is what the stock-query route reads.
        val sku = SKUPropertySet().apply { SaleProductSKUId = 1011 }
        val wrapper = SalePageWrapper(SalePageV2Info().apply { SalePageId = 101; SKUPropertySetList = arrayListOf(sku) })
        RouteBuilder.build(Router, StoreStockQuery.ROUTE, Bundle().apply { putParcelable("salePageWrapper", wrapper) }).open(page, null)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Choosing the first entry starts the result screen, whose extras carry SKU 1011 and city
        // id 1.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        val result = shadowOf(page).nextStartedActivity
        assertEquals(1011L, result.getLongExtra(StoreStockQueryResultActivity.EXTRA_SKU_ID, 0))
        assertEquals(1, result.getIntExtra(StoreStockQueryResultActivity.EXTRA_CITY_ID, 0))
    }

    /**
     * Reads the base URL from the torlanix.api.url system property, so the server must already be
     * started. Reading responseCode sends the request, and any answer other than 200 fails the
     * test.
     */
    private fun post(path: String) {
        val connection = URL(System.getProperty("torlanix.api.url") + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
    }
}
