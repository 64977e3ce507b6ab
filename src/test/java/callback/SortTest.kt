/*
 * Checks the sort choice on two list pages served by the local test server. Picking a sort dialog
 * item must reorder the results, update the page's sort state and log a sort analytics event that
 * names the order and the page. The search page is opened from an app link and the PX sale-page
 * list from a deep link for category 3. Each test waits on the main looper for the reload.
 */
package callback

import analytics.AnalyticsTracker
import androidx.appcompat.app.AlertDialog
import com.torlanix.category.CategoryOrderType
import com.torlanix.category.CategorySortOption
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.search.result.SearchResultFragment
import navigation.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StandInTestServer

/** The sort listener's kinds: the search results (21) and the PX sale-page list (19). */
@RunWith(RobolectricTestRunner::class)
class SortTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Clicks the latest dialog's list row at that position. Callers pass an enum ordinal, so the
     * dialog's rows must follow the enum's order.
     */
    private fun pick(item: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, item, item.toLong())
    }

    @Test
    fun aSortPickedOnSearchResultsSearchesAgainInThatOrder() {
        val page = Screens.openLink("torlanix://Search/t").supportFragmentManager.fragments.single() as SearchResultFragment
        // Drops the page's first text and keeps the rest as the result titles.
        val results = { Screens.texts(page.requireView()).drop(1) }
        Screens.await { results().takeIf { it.size == 2 } }
        assertEquals(listOf("Cotton tee", "Canvas tote"), results())

        page.getSortView().performClick()
        pick(CategoryOrderType.PriceLow.ordinal)
        Screens.await { results().takeIf { it == listOf("Canvas tote", "Cotton tee") } }
        assertEquals("Price: low to high", page.getSortView().text.toString())
        assertEquals(CategoryOrderType.PriceLow, page.getSearchViewModel().selectedOrderType.value)
        assertEquals(listOf("sort", "PriceLow", "Search"), AnalyticsTracker.getInstance().events.last())
    }

    @Test
    fun aSortPickedOnThePxListReloadsItsPagesInThatOrder() {
        val main = Screens.main()
        NavigationHelper.createDeepLink("3", "PxSalePageListMainFragment").execute(main)
        val page = Screens.opened(main).supportFragmentManager.fragments.single() as PxSalePageListMainFragment
        assertEquals(3, page.categoryId)
        // The category's tab page loads its sale pages in the default order.
        val state = Screens.await { page.getSalePageListViewModel().pageStates[3] }
        // state is the category 3 entry of pageStates, awaited until present. titles reads its
        // current sale pages on each call.
        val titles = { state.salePages.value.orEmpty().map { it.title } }
        Screens.await { titles().takeIf { it.size == 4 } }

        page.requireView().findViewById<android.view.View>(com.torlanix.R.id.px_sale_page_sort).performClick()
        pick(CategorySortOption.PriceHigh.ordinal)
        // With the highest price first, the four titles must come back in this order after the
        // reload.
        Screens.await { titles().takeIf { it == listOf("Cotton tee", "Enamel mug", "Canvas tote", "Cafe voucher") } }
        assertEquals(CategorySortOption.PriceHigh, state.query.sortOption)
        assertEquals("PriceHigh", page.requireArguments().getString(PxSalePageListMainFragment.ORDER_BY))
        assertEquals(listOf("sort", "PriceHigh", "Sale page category"), AnalyticsTracker.getInstance().events.last())
    }
}
