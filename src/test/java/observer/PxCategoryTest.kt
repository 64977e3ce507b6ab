/*
 * Opens the sale page list through the router with category id 3 and follows the category data
 * into the views. The checks read both views and view models: subCategories supplies the expected
 * sub-category list, subCategoryEvent the chosen id, and the sale page list view model's
 * pageStates the query of page 3. The server is started with the test instance and stopped after
 * the test.
 */
package observer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.CallbackPages
import app.main.ViewIds
import app.subcategory.SubCategoryView
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import navigation.FragmentHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StandInTestServer
import start.StartTest.Companion.await
import start.StartTest.Companion.idle

/** Kinds 9 and 10: the PX list sets its pages up from the categories, and the chosen category's sub-categories show. */
@RunWith(RobolectricTestRunner::class)
class PxCategoryTest {
    private val server = StandInTestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun rootCategoriesBecomeTabsAndASubCategoryNarrowsThePage() {
        val app = RuntimeEnvironment.getApplication()
        router.Router.open(app, router.Router.buildRoute(CallbackPages.PX_SALE_PAGE_LIST, android.os.Bundle().apply { putString("id", "3") }))
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = host.supportFragmentManager.fragments.single() as PxSalePageListMainFragment
        val root = page.requireView()
        val tabs = root.findViewById<TabLayout>(ViewIds.tabLayout_category)
        // The block yields null until the first tab has text, so the title check below does not
        // race the category load.
        await { tabs.getTabAt(0)?.text?.takeIf { it.isNotEmpty() } }
        assertEquals("Clothing", tabs.getTabAt(0)!!.text)
        // Swiping is turned off on the category pager, so it moves only through the tabs.
        assertEquals(false, root.findViewById<ViewPager2>(ViewIds.viewpager_category).isUserInputEnabled)

        val subs = await { (page.viewModel.subCategories.value ?: emptyList()).takeIf { it.size > 1 } }
        val subView = await { findSubView(root) }
        idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(ViewIds.container_sub_category).visibility)
        assertEquals(subs.size, subView.categoryAdapter.data.size)
        // Measuring and laying out the view at 1080 by 200 gives its children bounds before the
        // second child is clicked.
        subView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        subView.layout(0, 0, 1080, 200)
        (subView.getChildAt(1) as TextView).performClick()
        idle()
        // Clicking child 1 picks subs[1]. Of the first two adapter items only the second is
        // selected, and the page state under key 3, the id passed in the route, now queries that
        // sub-category.
        assertEquals(subs[1].id, page.viewModel.subCategoryEvent.value)
        assertEquals(listOf(false, true), subView.categoryAdapter.data.take(2).map { it.isSelected })
        assertEquals(subs[1].id, page.getSalePageListViewModel().pageStates[3]?.query?.categoryId)
    }

    /**
     * Searches only the direct children of the container and returns null when none is a
     * SubCategoryView, so the await block above yields null until one is added.
     */
    private fun findSubView(root: View): SubCategoryView? =
        (root.findViewById<android.view.ViewGroup>(ViewIds.container_sub_category)).let { c -> (0 until c.childCount).map(c::getChildAt).filterIsInstance<SubCategoryView>().firstOrNull() }
}
