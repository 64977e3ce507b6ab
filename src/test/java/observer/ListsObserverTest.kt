package observer

import android.view.ViewGroup
import android.widget.CheckBox
import app.backinstock.BackInStockAdapter
import app.backinstock.CouponDialogPresenter
import app.cms.AppConfig
import com.torlanix.trace.backinstock.BackInStockFragment
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import productfilter.FilterFragment
import start.StandInTestServer
import start.StartTest.Companion.await
import start.StartTest.Companion.idle

/** Kinds 8 and 11: the product filter's rows and the back-in-stock management list. */
@RunWith(RobolectricTestRunner::class)
class ListsObserverTest {
    private val server = StandInTestServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        AppConfig.setMemberId(0)
    }

    /**
     * FragmentRoute.open only starts an activity on the application. The host is then built by
     * Robolectric from that next started intent, so the fragment exists only after setup() has
     * run. single() fails the test unless the host holds exactly one fragment.
     */
    private fun <T> open(fragment: Class<T>, arguments: android.os.Bundle? = null): T where T : androidx.fragment.app.Fragment {
        FragmentRoute.forClass(fragment).apply { this.arguments = arguments }.open(app)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        @Suppress("UNCHECKED_CAST")
        return host.supportFragmentManager.fragments.single() as T
    }

    @Test
    fun filterGroupsBecomeRowsAndOnlyTheLastHasTheDivider() {
        val filter = open(FilterFragment::class.java, android.os.Bundle().apply { putInt(FilterFragment.EXTRA_CATEGORY_ID, 3) })
        // The block yields null until there are at least two rows, so the first and last checks
        // below never compare a row with itself.
        val rows = await { filter.adapter.data.takeIf { it.size > 1 } }
        assertEquals(listOf(false, true), listOf(rows.first().isDividerEnable, rows.last().isDividerEnable))
        idle()
        // Looks one level into each row of groupsView and clicks the first CheckBox it finds.
        // idle() runs beforehand so the rows are attached when this search happens.
        val box = (0 until filter.groupsView.childCount).map { filter.groupsView.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map(row::getChildAt) }.filterIsInstance<CheckBox>().first()
        box.performClick()
        // The block stays null until some group in the adapter's data has a selected option, so
        // the click must reach the adapter's model and not just the view.
        await { filter.adapter.data.takeIf { items -> items.any { item -> item.group.options.any { it.selected } } } }
    }

    @Test
    fun backInStockListsTheHeaderThenEachWatchedProduct() {
        AppConfig.setMemberId(100)
        val page = open(BackInStockFragment::class.java)
        val list = page.binding!!.contentLayout as ViewGroup
        val adapter = (list.getChildAt(1) as androidx.recyclerview.widget.RecyclerView).adapter as BackInStockAdapter
        // Index 0 holds the page title string and each later index holds a product, so the list is
        // only filled once it has more than one entry.
        await { adapter.currentList.takeIf { it.size > 1 } }
        assertEquals(app.getString(com.torlanix.R.string.back_in_stock_management_page_title), adapter.currentList[0])
        // 101 entries means the header plus 100 watched products for member 100.
        assertEquals(101, adapter.currentList.size)
        val first = adapter.currentList[1] as CouponDialogPresenter.Product
        // getValue throws if the entry map has no record for this SKU, so this line also checks
        // that the card data is keyed by skuId.
        val entry = page.entryHelper.cardData.entryMap.getValue(first.skuId)
        assertFalse(entry.canActivationStatusEdit)
        assertEquals("", entry.subscribeAt)
        assertEquals(first.salePageId, page.entryHelper.cardData.cardProvider.cardMap.getValue(first.skuId).salePageId)
        assertTrue(page.binding!!.contentLayout.visibility == android.view.View.VISIBLE)
    }
}
