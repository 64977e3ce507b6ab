/*
 * Drives the Compose coupon main screen under Robolectric. Each test starts the test server as
 * member 1001, opens the screen through the CouponList deep link, and waits until a given text is
 * in the semantics tree. nodes walks the whole tree from the ComposeView under the content view,
 * text reads a node's label, and click runs the OnClick action of a matching node. Each
 * interaction is followed by waitUntil, because state changes only land after the main looper has
 * run. tearDown stops the server after each test.
 */
package coupon

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import coupon.CouponTestSupport.Companion.waitUntil
import filter.FilterLaunchState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponMainScreenTest {
    /**
     * A new helper comes with each test instance, and tearDown stops its server, so no test sees
     * another test's server.
     */
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    /**
     * This assumes the content view's first child is a ComposeView whose own first child is the
     * test root. Any other layout makes these casts throw ClassCastException.
     */
    private fun CouponMainActivityV2.nodes(): List<SemanticsNode> {
        val compose = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        // The walk is depth-first with each parent listed before its descendants, so first() below
        // finds the outermost matching node in tree order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root)
    }

    /**
     * Nodes without a Text property give null. A node holding several texts joins them with ", ",
     * so it never equals a single label.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * first() throws NoSuchElementException when nothing matches. The match needs both the exact
     * text and an OnClick action, so a plain label with the same words is skipped. The !! fails if
     * the action lambda is null.
     */
    private fun CouponMainActivityV2.click(text: String) =
        nodes().first { it.text() == text && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** The member's coupon list (deep link CouponList), once it shows [text]. */
    private fun openList(text: String): CouponMainActivityV2 {
        // This must run before openLink, so that the deep link is handled with a signed-in member.
        support.start(memberId = 1001)
        val screen = support.openLink("torlanix://CouponList", CouponMainActivityV2::class.java)
        // Both conditions must hold: the view model reports initialized, and the text has been
        // composed somewhere in the tree.
        waitUntil { screen.couponListViewModel.initialized && screen.nodes().any { it.text() == text } }
        return screen
    }

    @Test
    fun theMainScreenListsCouponsTakesOneAndOpensTheFilter() {
        val screen = openList("Shipping coupon")
        val texts = screen.nodes().mapNotNull { it.text() }
        // Each of the five labels must appear somewhere in the tree. Their order and how often
        // they appear are not checked.
        assertTrue(texts.containsAll(listOf("All", "My coupons", "Discount coupon", "Spend NT$500", "Use")))
        // the first "Take" belongs to 401, 402 comes next
        screen.click("Take")
        // The wait is for exactly two "Use" labels: the coupon already held plus the one just
        // taken.
        waitUntil { screen.nodes().count { it.text() == "Use" } == 2 }
        screen.click("Filter")
        // Opening the filter turns its launch state to Launch. Choosing "Gift" below closes it
        // again, back to Idle.
        waitUntil { screen.filterViewModel.launchState.value == FilterLaunchState.Launch }
        screen.click("Gift")
        waitUntil { screen.filterViewModel.launchState.value == FilterLaunchState.Idle }
        screen.click("My coupons")
        // "My coupons" is the pager's second page, index 1. The !! fails while the pager state is
        // still null.
        waitUntil { screen.currentPagerState!!.currentPage == 1 }
        // The filter names keep this order after a filter choice and a tab switch.
        assertEquals(listOf("Discount", "Shipping", "Gift", "Store"), screen.couponListViewModel.filterItems.value.map { it.name })
    }

    @Test
    fun aHeldCouponsUseOpensItsPage() {
        val screen = openList("Use")
        // the member holds 403 as copy 1: its page offers it for use
        screen.click("Use")
        // follow checks that the next started activity is CouponDetailActivity before building it,
        // so a click that opened some other page fails here.
        val page = CouponTestSupport.follow(screen, CouponDetailActivity::class.java)
        // The action button's text is set once the detail has loaded, so the test waits on it
        // rather than checking it at once.
        waitUntil { page.findViewById<android.widget.Button>(com.torlanix.R.id.coupon_detail_action).text == "Use in store" }
        assertEquals("Store gift", page.findViewById<android.widget.TextView>(com.torlanix.R.id.coupon_detail_name).text.toString())
    }

    @Test
    fun aShortListStartsRightBelowTheTabs() {
        val screen = openList("Shipping coupon")
        screen.click("My coupons")
        // The test also waits for scrolling to stop, so that the bounds read next are the page's
        // resting positions.
        waitUntil { screen.currentPagerState!!.currentPage == 1 && !screen.currentPagerState!!.isScrollInProgress }
        // Bounds are in root pixels. The first visible row must start less than 24 below this
        // edge: tabs ending at 300 allow a first row top of up to 323.
        val tabsBottom = screen.nodes().first { it.text() == "My coupons" }.boundsInRoot.bottom
        // the page not shown is not placed: its rows have empty bounds
        val firstRow = screen.nodes().filter { it.text() == "Use" && !it.boundsInRoot.isEmpty }.minOf { it.boundsInRoot.top }
        // the page fills the pager, so its rows are not centred in it
        assertTrue(firstRow - tabsBottom < 24)
    }
}
