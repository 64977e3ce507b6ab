/*
 * Opens two tabbed pages from the main screen and reads the titles from the first TabLayout found
 * in each page's view tree. The retail store page must show four fixed titles with icons on the
 * first two. The favourites page must show exactly the titles its own tabs list declares.
 */
package callback

import com.google.android.material.tabs.TabLayout
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.trace.pager.TraceListTabFragment
import navigation.FragmentRoute
import navigation.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StandInTestServer

/** The tab titles the dispatcher gives: the retail store selection (20) and the favourites page (23). */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    private fun tabs(fragment: androidx.fragment.app.Fragment): List<TabLayout.Tab> {
        // Walks the view tree one level at a time: each step maps the current views to their
        // children, and ifEmpty(null) ends the sequence at a level with no children. The first
        // TabLayout in that breadth-first order is used.
        val layout = generateSequence(listOf(fragment.requireView())) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<TabLayout>().first()
        return (0 until layout.tabCount).map { layout.getTabAt(it)!! }
    }

    @Test
    fun theStoreSelectionNamesItsTabsAndMarksDeliveryAndPickup() {
        val main = Screens.main()
        NavigationHelper.createDeepLink("", "SelectRetailStoreFragment").execute(main)
        val page = Screens.opened(main).supportFragmentManager.fragments.single() as SelectRetailStoreFragment
        val tabs = tabs(page)
        assertEquals(listOf("Store delivery", "Store pickup", "By area", "Recent stores"), tabs.map { it.text.toString() })
        // Only the delivery and pickup tabs carry icons; By area has none.
        assertNotNull(tabs[0].icon)
        assertNotNull(tabs[1].icon)
        assertNull(tabs[2].icon)
    }

    @Test
    fun theFavouritesPageNamesItsTabs() {
        val main = Screens.main()
        FragmentRoute.forClass(TraceListTabFragment::class.java).open(main)
        val page = Screens.opened(main).supportFragmentManager.fragments.single() as TraceListTabFragment
        assertEquals(page.tabs.map { it.title }, tabs(page).map { it.text.toString() })
    }
}
