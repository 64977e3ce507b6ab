/*
 * Covers store stock shown from the cart: the nearby stock popup and the stock query result
 * screen. popupFor shows NearbyRetailStoreStocksPopup on a bare FragmentActivity with a sale page
 * id and a selected store id. popup finds it among the host's fragments and their child fragments
 * after idling, and stores lays out its list and reads each store name. The server field keeps the
 * running server so a test can change its cart state, such as marking stores busy, before the
 * popup loads.
 */
package cart

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import app.storestock.StoreStockQueryResultActivity
import app.tracking.TrackingLogger
import cart.CartTestSupport.openCart
import cart.CartTestSupport.start
import cart.CartTestSupport.texts
import cart.CartTestSupport.waitUntil
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.CartStore
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StockTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = CartTestSupport.server()
    }

    @Test
    fun nearbyStockFromTheCartSwitchesTheDeliveryStore() {
        val cart = openCart()
        cart.findViewById<View>(ViewIds.item_nearby_stock).performClick()
        // The popup is shown inside the cart activity, so it is looked up among the cart's
        // fragments rather than started as a new screen.
        val popup = popup(cart)
        waitUntil { stores(popup).size == 3 }
        assertEquals(listOf("Da'an store", "Xinyi store", "Taichung store"), stores(popup))

        val list = popup.binding.stockList
        // Choosing the second store asks for confirmation; pressing the positive button switches
        // the store and removes the popup.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ViewIds.choose_store_btn).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !popup.isAdded }
        // The switch is checked by store id, 202, and then on the cart by the store's full name.
        assertEquals(202, TrackingLogger.getInstance(cart).getStoreId())
        waitUntil { texts(cart).contains("Taipei Xinyi store") }
    }

    @Test
    fun storesWithStockComeFirstAndAMissingStoreGetsTheNotice() {
        val popup = popupFor(102, 204)
        waitUntil { stores(popup).size == 3 }
        // Da'an has none of it: it moves behind the stores that have some, and cannot be chosen.
        assertEquals(listOf("Xinyi store", "Taichung store", "Da'an store"), stores(popup))
        assertFalse(popup.binding.stockList.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(ViewIds.choose_store_btn).hasOnClickListeners())
        assertEquals(View.VISIBLE, popup.binding.noticeView.visibility)
    }

    @Test
    fun busyStoresShowTheBusyView() {
        // The server's CartStore is marked busy before the popup is created, so its stock request
        // comes back busy: the empty view shows the busy message and the notice stays hidden.
        server.store().part(CartStore::class.java, ::CartStore).busy = true
        val popup = popupFor(101, 201)
        waitUntil { popup.binding.emptyView.visibility == View.VISIBLE }
        assertEquals("The stores are busy. Please try again later.", popup.binding.emptyText.text.toString())
        assertEquals(View.GONE, popup.binding.noticeView.visibility)
    }

    @Test
    fun storeStockByCityAreaAndOverseas() {
        // Each call opens the cart again; choice 0 is Taipei, 2 Taipei Xinyi and 5 Overseas, in
        // the list order asserted in stockFor.
        assertEquals(listOf("Da'an store: 3", "Xinyi store: 5"), stockFor(0))
        assertEquals(listOf("Xinyi store: 5"), stockFor(2))
        assertEquals(listOf("Singapore store: 5"), stockFor(5))
    }

    private fun stockFor(choice: Int): List<String> {
        val cart = openCart()
        cart.findViewById<View>(ViewIds.item_store_stock).performClick()
        // The area choices appear in a dialog only once they have loaded.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Taipei", "Taipei Da'an", "Taipei Xinyi", "Taichung", "Taichung West", "Overseas"),
            (0 until choices.listView.adapter.count).map { choices.listView.adapter.getItem(it).toString() })
        shadowOf(choices.listView).performItemClick(choice)
        val result = start(shadowOf(cart).nextStartedActivity, StoreStockQueryResultActivity::class.java)
        // Waiting for isLoading to turn false and then checking hasFailed ensures the rows come
        // from a finished, successful load.
        waitUntil { !result.viewModel.isLoading.value }
        assertFalse(result.viewModel.hasFailed.value)
        assertEquals("Stock is counted every hour; call the store to hold an item.",
            result.findViewById<TextView>(ViewIds.stock_description).text.toString())
        val rows = result.findViewById<android.view.ViewGroup>(ViewIds.stock_rows)
        // Each child of stock_rows is expected to be a TextView reading name: count; any other
        // child type makes the cast throw.
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    private fun popupFor(salePageId: Int, selectedStoreId: Int): NearbyRetailStoreStocksPopup {
        val host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // Shown with the tag nearby; the popup is only added once the looper runs, which popup
        // does.
        NearbyRetailStoreStocksPopup.newInstance(salePageId, selectedStoreId).show(host.supportFragmentManager, "nearby")
        return popup(host)
    }

    private fun popup(host: androidx.fragment.app.FragmentActivity): NearbyRetailStoreStocksPopup {
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the top-level fragments and one level of child fragments; single() fails unless
        // exactly one popup is found.
        return host.supportFragmentManager.fragments.plus(host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<NearbyRetailStoreStocksPopup>().single()
    }

    private fun stores(popup: NearbyRetailStoreStocksPopup): List<String> {
        val list: RecyclerView = popup.binding.stockList
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            // Keeps only the text before the first double space in store_name, so anything after
            // it is left out of the comparison.
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(ViewIds.store_name)?.text?.toString()?.substringBefore("  ")
        }
    }
}
