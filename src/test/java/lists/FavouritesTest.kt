/*
 * Checks the favourites tab of the trace list screen: listing a favourite, deleting it with its
 * heart, and the empty state after a failed load. open goes through TraceListTabFragment, checks
 * its two tab titles, then waits for the TraceSalePageListFragment that the tabs add as a child.
 * Each test sets up its own server: the first builds a Backend and stops it in finally, the second
 * points the API url at a stopped server.
 */
package lists

import analytics.AnalyticsTracker
import android.view.View
import app.trace.TraceLocalStore
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private fun open(): TraceSalePageListFragment {
        val app = RuntimeEnvironment.getApplication()
        FragmentRoute.forClass(TraceListTabFragment::class.java).open(app)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tabs = host.supportFragmentManager.fragments.single() as TraceListTabFragment
        assertEquals(listOf("Favourites", "Back in stock"), tabs.tabs.map { it.title })
        // The child list fragment is added after the looper runs, so it is awaited rather than
        // read at once.
        return Backend.await { tabs.childFragmentManager.fragments.filterIsInstance<TraceSalePageListFragment>().firstOrNull() }
    }

    @Test
    fun favouritesAreListedAndOneIsDeleted() {
        val backend = Backend()
        try {
            val fragment = open()
            // Null or empty items keep the poll going.
            val items = Backend.await { fragment.mAdapter.items?.takeIf { it.isNotEmpty() } }
            assertEquals(listOf(104), items.map { it.salePageId })
            assertEquals("Cafe voucher", fragment.cacheHolder.map[104]!!.title)
            assertEquals(View.GONE, fragment.binding!!.progressView.visibility)
            assertEquals(setOf(104), TraceLocalStore(fragment.activity).salePageIds())

            fragment.binding!!.list.measure(1080, 1920)
            fragment.binding!!.list.layout(0, 0, 1080, 1920)
            val holder = fragment.binding!!.list.findViewHolderForAdapterPosition(0) as app.trace.coroutine.TraceProductCardViewHolder
            assertEquals("Cafe voucher", holder.productCardView.titleView.text.toString())
            // Toggling the heart removes 104 from the local store and empties the list, so the
            // empty view shows.
            holder.productCardView.favButton.toggle()

            Backend.await { fragment.binding!!.emptyView.takeIf { it.visibility == View.VISIBLE } }
            assertTrue(TraceLocalStore(fragment.activity).salePageIds().isEmpty())
            // The removal is tracked with the page's fields in this order.
            assertEquals(listOf("item", "801", "Cafe voucher", 100.0, "Clothing"), AnalyticsTracker.getInstance().events.last())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFailedLoadShowsTheEmptyViewAndHidesTheSpinner() {
        // A server started and stopped at once leaves its port closed; that port is set as the API
        // url before open, so the load fails.
        val dead = StandInServer()
        val port = dead.start(0)
        dead.stop()
        System.setProperty("torlanix.api.url", "http://localhost:$port/")
        val fragment = open()
        Backend.await { fragment.binding!!.emptyView.takeIf { it.visibility == View.VISIBLE } }
        // The spinner is hidden even when the load fails.
        assertEquals(View.GONE, fragment.binding!!.progressView.visibility)
    }
}
