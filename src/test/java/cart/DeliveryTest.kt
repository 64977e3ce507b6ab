/*
 * Drives the cart's delivery screens under Robolectric and checks what their lists and the cart
 * show. Each test either opens a screen from the cart through CartTestSupport or builds it
 * directly. It then waits with waitUntil while the server answers on its own threads. The rows and
 * click helpers lay a RecyclerView out at a fixed size so its view holders exist, then read row
 * titles or click by adapter position. After a screen that changes the cart finishes, the tests
 * pause and resume the cart's own controller and only then check the cart's text.
 */
package cart

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import app.retailstore.delivery.RemoveAddressBookCoroutine
import app.retailstore.delivery.RetailStoreDeliveryRepoViewModel
import app.tracking.TrackingLogger
import cart.CartTestSupport.openCart
import cart.CartTestSupport.start
import cart.CartTestSupport.texts
import cart.CartTestSupport.view
import cart.CartTestSupport.waitUntil
import com.google.android.material.snackbar.Snackbar
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeliveryTest {
    @Before
    fun setUp() {
        // Runs before each test, so every test talks to a server started by
        // CartTestSupport.server(), with the checkout URL property derived from the API URL.
        CartTestSupport.server()
    }

    @Test
    fun otherOptionsChangeTheDeliveryOneOptionPerType() {
        val cart = openCart()
        // Taken right after openCart because the start call below overwrites
        // CartTestSupport.controller, and the cart's own controller is needed later to pause and
        // resume it.
        val cartScreen = CartTestSupport.controller
        cart.view<View>(ViewIds.delivery_other_options).performClick()
        // start asserts that the intent targets the options screen before building it, so a wrong
        // destination fails here rather than later.
        val options = start(shadowOf(cart).nextStartedActivity, ShoppingCartDeliveryOtherOptionActivity::class.java)
        // The list fills asynchronously, so the rows are read only once some exist; ● marks the
        // selected option and ○ the others.
        waitUntil { rows(options, ViewIds.delivery_option_list).isNotEmpty() }
        assertEquals(listOf("● Home delivery", "○ Express home delivery", "○ Store delivery"), rows(options, ViewIds.delivery_option_list))

        // Position 1 is Express home delivery; click idles the main looper, so the new selection
        // can be read at once without waitUntil.
        click(options, ViewIds.delivery_option_list, 1)
        // The other home option is cleared; the store option, of another type, stays as it was.
        assertEquals(listOf("○ Home delivery", "● Express home delivery", "○ Store delivery"), rows(options, ViewIds.delivery_option_list))
        options.view<View>(ViewIds.delivery_option_confirm).performClick()
        waitUntil { options.isFinishing }
        // The cart is checked only after this pause and resume, by which time its total reads $900
        // and it names the chosen option.
        cartScreen.pause().resume()
        waitUntil { texts(cart).contains("Total $900") }
        assertTrue(texts(cart).contains("Express home delivery"))
    }

    @Test
    fun optionsScreenWithoutExtrasStartsAtTheFirstOption() {
        // Built with no intent extras at all: the options fragment must still get a
        // selected_position argument, and it must be 0.
        val options = org.robolectric.Robolectric.buildActivity(ShoppingCartDeliveryOtherOptionActivity::class.java).setup().get()
        assertEquals(0, options.supportFragmentManager.fragments[0].requireArguments().getInt("selected_position"))
    }

    @Test
    fun choosingADeliveryStoreSwitchesTheCartToThatStore() {
        val cart = openCart()
        val cartScreen = CartTestSupport.controller
        cart.view<View>(ViewIds.delivery_store_button).performClick()
        val stores = start(shadowOf(cart).nextStartedActivity, RetailStoreAddressSelectActivity::class.java)
        // The server returns three stores, and position 1 in this order is Xinyi store.
        waitUntil { rows(stores, ViewIds.store_list).size == 3 }
        assertEquals(listOf("Da'an store", "Xinyi store", "Taichung store"), rows(stores, ViewIds.store_list))

        click(stores, ViewIds.store_list, 1)
        // The chosen store is read back through TrackingLogger, which must come to hold id 202 and
        // the name Xinyi store; the wait covers the asynchronous update.
        waitUntil { TrackingLogger.getInstance(stores).getStoreId() == 202 }
        assertEquals("Xinyi store", TrackingLogger.getInstance(stores).getStoreName())
        cartScreen.pause().resume()
        // After resuming, the cart shows the store's full name, its opening hours and the Store
        // delivery option.
        waitUntil { texts(cart).contains("Taipei Xinyi store") }
        assertTrue(texts(cart).contains("Weekdays: 11:00-21:00"))
        assertTrue(texts(cart).contains("Store delivery"))
    }

    @Test
    fun storesBySearchAreaAndNearby() {
        val stores = org.robolectric.Robolectric.buildActivity(RetailStoreAddressSelectActivity::class.java).setup().get()
        // Each part of this test narrows the same store list in a different way and waits until
        // the list matches exactly.
        stores.view<EditText>(ViewIds.search_keyword).setText("taichung")
        stores.view<View>(ViewIds.search_button).performClick()
        waitUntil { rows(stores, ViewIds.store_list) == listOf("Taichung store") }

        stores.view<View>(ViewIds.area_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val areas = ShadowDialog.getLatestDialog() as AlertDialog
        // The area dialog's item 1 is Taipei Xinyi, and picking it leaves only Xinyi store.
        assertEquals("Taipei Xinyi", areas.listView.adapter.getItem(1))
        shadowOf(areas.listView).performItemClick(1)
        waitUntil { rows(stores, ViewIds.store_list) == listOf("Xinyi store") }

        shadowOf(stores.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.15; longitude = 120.67 }
        // With the permission granted and a last known GPS fix of 24.15, 120.67, the nearby search
        // must put Taichung store first.
        shadowOf(stores.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        stores.view<View>(ViewIds.nearby_button).performClick()
        waitUntil { rows(stores, ViewIds.store_list).firstOrNull() == "Taichung store" }
    }

    @Test
    fun tappingTheAreaButtonTwiceWhileAreasLoadOpensOneAreaDialog() {
        val stores = org.robolectric.Robolectric.buildActivity(RetailStoreAddressSelectActivity::class.java).setup().get()
        stores.view<View>(ViewIds.area_button).performClick()
        // Both clicks happen before the areas arrive; once loaded, exactly one area dialog may be
        // showing.
        stores.view<View>(ViewIds.area_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun deniedLocationOffersToAskAgain() {
        val stores = org.robolectric.Robolectric.buildActivity(RetailStoreAddressSelectActivity::class.java).setup().get()
        stores.view<View>(ViewIds.nearby_button).performClick()
        val fragment = stores.supportFragmentManager.fragments[0] as RetailStoreAddressSelectFragment
        // Request code 4301 with result -1, the value of PackageManager.PERMISSION_DENIED, acts as
        // the user refusing location access.
        stores.onRequestPermissionsResult(4301, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        val snackbar: Snackbar? = fragment.permissionSnackbar
        assertNotNull(snackbar)
        // An indefinite snackbar stays until it is dismissed, so the offer to ask again does not
        // vanish on its own.
        assertEquals(Snackbar.LENGTH_INDEFINITE, snackbar!!.duration)
        // Shown once until the screen asks for it again.
        fragment.onLocationPermissionResult()
        // The same instance must still be held, so a repeated result does not build a second
        // snackbar.
        assertTrue(fragment.permissionSnackbar === snackbar)
    }

    @Test
    fun addressBookRemovesAnAddressAndReportsAnUnknownOne() {
        val stores = org.robolectric.Robolectric.buildActivity(RetailStoreAddressSelectActivity::class.java).setup().get()
        // The address book loads two entries; the row_action button on the first removes it,
        // leaving one address and a confirmation toast.
        waitUntil { rows(stores, ViewIds.address_list).size == 2 }
        stores.view<RecyclerView>(ViewIds.address_list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.row_action).performClick()
        waitUntil { rows(stores, ViewIds.address_list) == listOf("8 Office Blvd, Taipei") }
        assertEquals("The address is removed", ShadowToast.getTextOfLatestToast())

        val viewModel = (stores.supportFragmentManager.fragments[0] as RetailStoreAddressSelectFragment).viewModel
        // Calling the coroutine directly with id 9001, which the server does not know, must end in
        // an error with the message no such address; idling lets it reach errorEvent.
        runBlocking { RemoveAddressBookCoroutine(false, viewModel, 9001) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no such address", viewModel.errorEvent.value?.message)
    }

    private fun rows(activity: android.app.Activity, list: Int): List<String> {
        val view = activity.view<RecyclerView>(list)
        // Measuring and laying out at 1000 by 4000 pixels makes the RecyclerView bind view
        // holders; without it, findViewHolderForAdapterPosition finds none and the list reads
        // empty.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 4000)
        // mapNotNull drops positions with no bound holder, such as rows beyond 4000 pixels, and
        // rows without a row_title view.
        return (0 until (view.adapter?.itemCount ?: 0)).mapNotNull {
            view.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(ViewIds.row_title)?.text?.toString()
        }
    }

    private fun click(activity: android.app.Activity, list: Int, position: Int) {
        // The holder at position must already be laid out, as rows does, or the !! throws; idling
        // the main looper runs the work the click posts.
        activity.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
