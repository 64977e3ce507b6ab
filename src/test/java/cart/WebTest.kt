/*
 * Tests the web screen: which checkout page the cart opens for each checkout server setting, how
 * the page's web client routes links, how error pages lead on, and the options menu. open hands a
 * URL to the WebView's client as if the page navigated. Its return value tells whether the screen
 * took the link itself (true) or let the WebView load it (false). base holds the API URL system
 * property, which setUp reads once the server has started.
 */
package cart

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.main.ViewIds
import cart.CartTestSupport.openCart
import cart.CartTestSupport.start
import com.torlanix.MainActivity
import com.torlanix.module.shoppingcart.ui.CartPages
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.web.WebActivity
import com.torlanix.web.WebFragment
import deeplink.DeepLinkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.DeepLinkRouter

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        CartTestSupport.server()
        base = System.getProperty("torlanix.api.url")!!
    }

    @Test
    fun checkoutOpensThePageOfTheChosenCheckoutServer() {
        // With torlanix.checkout.server cleared by setUp, the checkout page is the production path
        // under the checkout URL, and sandbox switches that path.
        assertEquals(base + "checkout/production/", checkout())
        System.setProperty("torlanix.checkout.server", "sandbox")
        assertEquals(base + "checkout/sandbox/", checkout())
        System.setProperty("torlanix.checkout.server", "staging")
        // With staging set, checkout starts no activity and shows a busy dialog instead.
        val cart = openCart()
        cart.findViewById<android.view.View>(ViewIds.checkout_button).performClick()
        assertEquals(null, shadowOf(cart).nextStartedActivity)
        assertTrue(CartTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The system is busy. Please try again later."))
    }

    @Test
    fun appLinksExternalLinksAndOtherSchemesLeaveThePage() {
        val web = webScreen("https://shop.example/page")
        // A link on the same host stays in the WebView, so the client returns false.
        assertFalse(open(web, "https://shop.example/other"))

        // The app's own scheme is routed to the shopping cart screen.
        assertTrue(open(web, "torlanix://shoppingcart"))
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)

        // openExternal=true sends the link out of the WebView.
        assertTrue(open(web, "https://shop.example/terms?openExternal=true"))
        // Home first, then the outside browser on top of it.
        val browser = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://shop.example/terms?openExternal=true", browser.dataString)
        assertEquals(MainActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)

        // Other schemes such as tel: are handed to the system with the URL as the intent data.
        assertTrue(open(web, "tel:0212345678"))
        assertEquals("tel:0212345678", shadowOf(web).nextStartedActivity.dataString)
    }

    @Test
    fun errorPagesShowTheirMessageAndLeadOn() {
        val web = webScreen("https://shop.example/page")
        // errMsg is URL-decoded into the dialog message, with + becoming a space and %21 an
        // exclamation mark.
        assertTrue(open(web, "https://shop.example/cart?errMsg=Sold+out%21"))
        val error = web.supportFragmentManager.findFragmentByTag("com.torlanix.dialog.errorDialog") as DialogFragment
        val dialog = error.dialog as AlertDialog
        assertTrue(CartTestSupport.texts(dialog.window!!.decorView).containsAll(listOf("Attention", "Sold out!")))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(web).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // OK returns to MainActivity with exactly the flags NEW_TASK and CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags)

        // A path of /Error also shows a dialog whose OK leads home.
        assertTrue(open(web, "https://shop.example/Error"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)

        // The payment gateway's failure page leads to the member's orders, with Back returning to the page.
        assertTrue(open(web, "https://pay.example/MolPay/Fail"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The last WebFragment is the one just added for the orders page at base plus
        // web/MyTelriNex, and the single back stack entry is the transaction that added it.
        val orders = web.supportFragmentManager.fragments.filterIsInstance<WebFragment>().last()
        assertEquals(base + "web/MyTelriNex", shadowOf(orders.webView).lastLoadedUrl)
        assertEquals(1, web.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun thePageOffersReloadAndClose() {
        val web = webScreen("https://shop.example/page")
        // RoboMenu receives the options menu so its items can be found and selected by id.
        val menu = org.robolectric.fakes.RoboMenu(web)
        web.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu)
        web.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(app.basemenu.MenuIds.action_navi_reload))
        // Reload must call reload on the page fragment's WebView exactly once.
        assertEquals(1, shadowOf(fragment(web).webView).reloadInvocations)
        web.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(app.basemenu.MenuIds.action_navi_close))
        assertTrue(web.isFinishing)
    }

    /**
     * Opens a new cart on each call and returns the URL that the started web screen's WebView
     * loaded last.
     */
    private fun checkout(): String {
        val cart = openCart()
        cart.findViewById<android.view.View>(ViewIds.checkout_button).performClick()
        val web = start(shadowOf(cart).nextStartedActivity, WebActivity::class.java)
        return shadowOf(fragment(web).webView).lastLoadedUrl
    }

    /**
     * The URL reaches WebFragment through the ARG_URL extra.
     */
    private fun webScreen(url: String): WebActivity =
        Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra(WebFragment.ARG_URL, url)).setup().get()

    /**
     * first() picks the page fragment; WebFragments added later, such as the orders page, come
     * after it.
     */
    private fun fragment(web: WebActivity) = web.supportFragmentManager.fragments.filterIsInstance<WebFragment>().first()

    /** The page asks to open [url]: the screen's web client decides. */
    private fun open(web: WebActivity, url: String): Boolean {
        val view: WebView = fragment(web).webView
        @Suppress("DEPRECATION")
        val handled = shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)
        shadowOf(Looper.getMainLooper()).idle()
        return handled
    }
}
