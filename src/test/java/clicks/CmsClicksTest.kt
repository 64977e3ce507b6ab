/*
 * Drives taps on rows of the home CMS page and of a custom page opened by deep link, then checks
 * the intents those taps start and the analytics events they record. home() and customPage() build
 * the screens and return only once the page adapter holds items. row() lays out the page list so
 * that the wanted row has a bound view holder, and firstClickable() finds the view in that row
 * that carries the click listener. Robolectric's nextStartedActivity takes intents off the started
 * queue, so each test reads each tap's intent before making the next tap, except where two taps
 * are read back together.
 */
package clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.main.IntentTargetHandler
import app.main.ViewIds
import com.torlanix.MainActivity
import com.torlanix.cms.CmsPageFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.product.ProductPageActivity
import navigation.FragmentHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandInTestServer

/** The CMS page rows' taps (ClickDispatcher kinds 5-11, 14, 16) on the home page and a custom page. */
@RunWith(RobolectricTestRunner::class)
class CmsClicksTest {
    /**
     * Started when the instance is constructed; JUnit creates one instance per test, so each test
     * gets its own server, which stop() shuts down afterwards.
     */
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Builds and sets up MainActivity, then waits twice. The first wait finds the CmsPageFragment
     * in content_frame and stores it in page through also(); a missing fragment or one of another
     * type gives null, so the wait goes on. Because page is set there, the second wait can safely
     * read page.adapter, and it holds until the adapter has at least one item.
     */
    private fun home(): Pair<MainActivity, CmsPageFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var page: CmsPageFragment
        cms.idleUntil { (main.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as? CmsPageFragment)?.also { page = it } != null }
        cms.idleUntil { page.adapter.itemCount > 0 }
        return main to page
    }

    /** The custom page, opened from the home screen by its deep link. */
    private fun customPage(id: Int = 77): Pair<FragmentHostActivity, CmsPageFragment> {
        // The deep link is handled on a running MainActivity, and handleIntent must return true;
        // FragmentHostActivity is then built from the intent that MainActivity started.
        val (main, _) = home()
        assertTrue(IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://CmsCustomPage/$id"))))
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // single() fails the test unless the host holds exactly one fragment, and the cast fails
        // unless that fragment is a CustomPageFragment.
        val page = host.supportFragmentManager.fragments.single() as CustomPageFragment
        cms.idleUntil { page.adapter.itemCount > 0 }
        return host to page
    }

    /**
     * The row is the first adapter item whose type equals type; if none matches, indexOfFirst
     * gives -1 and the lookup fails. The list is laid out 20000 pixels tall so that rows far down
     * the page still get a view holder; findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, and the !! turns that into a test failure.
     */
    private fun CmsPageFragment.row(type: Int): View {
        val list = requireView().findViewById<RecyclerView>(ViewIds.cms_page_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.type == type })!!.itemView
    }

    /**
     * Searches depth-first, starting with the view itself. A leaf with no listener fails the cast
     * to ViewGroup, and firstNotNullOf throws when no child yields a clickable view. Inside the
     * recursion, runCatching turns both cases into null so the search moves on to the next
     * sibling; at the top level the exception is not caught and the test fails.
     */
    private fun View.firstClickable(): View =
        if (hasOnClickListeners()) this else (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).firstClickable() }.getOrNull() } }

    /**
     * Takes the next started intent, asserts that it targets ProductPageActivity and returns its
     * sale page id extra, or 0 if the extra is absent.
     */
    private fun android.app.Activity.openedSalePage(): Int {
        val opened = shadowOf(this).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, opened.component?.className)
        return opened.getIntExtra(ProductPageActivity.EXTRA_SALE_PAGE_ID, 0)
    }

    @Test
    fun bannersProductsAndShortcutsOpenTheirSalePages() {
        val (main, homePage) = home()
        homePage.row(12).firstClickable().performClick()
        assertEquals(102, main.openedSalePage())
        homePage.row(6).firstClickable().performClick()
        assertEquals(101, main.openedSalePage())
        // any() passes if at least one recorded event contains the module name, the sale page id
        // and the page name together.
        assertTrue(AnalyticsTracker.getInstance().events.any { it.contains("ProductA") && it.contains("101") && it.contains("Home") })

        // customPage() builds a fresh MainActivity and host, so from here on the sale page intents
        // are read from host, not main.
        val (host, page) = customPage()
        page.row(3).firstClickable().performClick()
        assertEquals(104, host.openedSalePage())
        page.row(13).firstClickable().performClick()
        assertEquals(103, host.openedSalePage())
        page.row(16).firstClickable().performClick()
        assertEquals(104, host.openedSalePage())
        assertTrue(AnalyticsTracker.getInstance().events.any { it.contains("QuickEntryA") && it.contains("Q1") })
        // Row 18 wraps a nested RecyclerView. The sequence follows each first child down until it
        // reaches one, and first() throws if the chain ends without a RecyclerView. The inner list
        // is then laid out on its own so that its item 0 has a view holder to click.
        val card = (page.row(18) as ViewGroup).let { generateSequence(it as View) { v -> (v as? ViewGroup)?.getChildAt(0) }.first { v -> v is RecyclerView } } as RecyclerView
        card.measure(0, 0)
        card.layout(0, 0, 1080, 1000)
        card.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(101, host.openedSalePage())
    }

    @Test
    fun theActivityModuleOpensTheActivityPage() {
        val (host, page) = customPage()
        // Here the row's item view is clicked directly, not through firstClickable().
        page.row(11).performClick()
        assertEquals(app.ui.reward.RewardCenterFragment::class.java.name,
            shadowOf(host).nextStartedActivity.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        assertTrue(AnalyticsTracker.getInstance().events.any { it.contains("Activity002") && it.contains("This week") })
    }

    @Test
    fun staffBoardPostsAndFooterOpenTheShopsWebPages() {
        val (main, page) = home()
        page.row(14).firstClickable().performClick()
        page.row(15).firstClickable().performClick()
        // Both expected URLs are built from the API base URL that AppSettings returns, with web/
        // appended.
        val base = settings.AppSettings.getApiBaseUrl() + "web/"
        // Newest first.
        assertEquals(listOf(base + "StaffBoardListFragment?brands=brand-1", base + "StaffBoard/11"),
            List(2) { shadowOf(main).nextStartedActivity.getStringExtra(com.torlanix.web.WebFragment.ARG_URL) })
        assertTrue(AnalyticsTracker.getInstance().events.any { it.contains("BoardA") && it.contains("11") && it.contains("Home") })
    }

    @Test
    fun aRetailStorePageShowsItsPopupOnceLoaded() {
        // The popup shows once a day: the logger that records it outlives a test.
        app.tracking.TrackingLogger.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).preferences().edit().clear().commit()
        // Page 79 is used instead of the default 77; idleUntil then waits for the latest dialog to
        // be an AlertDialog.
        customPage(79)
        cms.idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        // The dialog is read through ShadowDialog.getLatestDialog(), so a dialog shown after it
        // would take its place.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Open 9 to 21 today", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theAppsDownloadLinkStartsAnAvailableUpdate() {
        // offered is set before the page loads, and requested collects the update requests. The
        // finally block restores offered and empties requested whether or not the assertions pass,
        // so later tests start from that state.
        com.google.android.play.core.appupdate.AppUpdateManager.offered = com.google.android.play.core.appupdate.AppUpdateInfo(2, false, true)
        try {
            val (_, page) = customPage(79)
            // The type of the first adapter item is used, so whichever row comes first on page 79
            // is the one tapped.
            page.row(page.adapter.items[0].type).firstClickable().performClick()
            // Exactly one request, with the value 108, must have been recorded.
            assertEquals(listOf(108), com.google.android.play.core.appupdate.AppUpdateManager.requested)
        } finally {
            com.google.android.play.core.appupdate.AppUpdateManager.offered = com.google.android.play.core.appupdate.AppUpdateInfo(1, false, false)
            com.google.android.play.core.appupdate.AppUpdateManager.requested.clear()
        }
    }
}
