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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CartScreenTest {
    @Before
    fun setUp() {
        CartTestSupport.server()
    }

    @Test
    fun cartLinkOpensTheCartWithItsLinesGiftsAndReachQuantityList() {
        val cart = openCart()
        val shown = texts(cart)
        assertTrue(shown.contains("Green tea"))
        assertTrue(shown.contains("x2 · $30"))
        // Gifts: under 10 left shows the count first, 10 or more the title alone.
        assertTrue(shown.contains("[Only 3 left] Tea cup"))
        assertTrue(shown.contains("Tea towel"))
        assertTrue(shown.contains("Tea time: Buy 2 drinks, 10% off"))
        assertTrue(shown.contains("x2"))
        assertTrue(shown.contains("Total $120"))
        assertEquals(View.GONE, cart.view<View>(ViewIds.store_info_row).visibility)
    }

    @Test
    fun previewDropsGroupsOfUnknownKindAndSignalsAnEmptyCart() {
        val cart = openCart()
        waitUntil { texts(cart).any { it.startsWith("Normal") } }
        val preview = cart.view<android.widget.TextView>(ViewIds.cart_preview).text.toString()
        assertEquals("Normal: Green tea x2\nGift: Tea cup x1, Tea towel x1", preview)

        post("api/web/getShoppingCartRemoveItem?itemLineId=1&salePageId=101")
        CartTestSupport.controller.pause().resume()
        waitUntil { texts(cart).contains("Your cart is empty") }
        assertFalse(texts(cart).contains("Green tea"))
    }

    @Test
    fun giftSelectorKeepsTheChosenGift() {
        val cart = openCart()
        cart.view<View>(ViewIds.gift_selector_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Tote bag", "Umbrella"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        shadowOf(dialog.listView).performItemClick(1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, GiftSelectorFragment.selectedIndex)
        assertFalse(dialog.isShowing)
    }

    private fun post(path: String) {
        val connection = URL(System.getProperty("torlanix.api.url") + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
    }
}
