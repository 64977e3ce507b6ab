/*
 * Tests the home screen's sidebar under Robolectric, against a StandInServer that each test
 * instance starts and stop() shuts down after the test. openSidebar posts the sidebar navigation
 * action and builds MainActivity from the intent that call started. It then polls with await until
 * the NavigationPageFragment is attached and holds entries. The tests bind single rows through the
 * RecyclerView adapter, click them, and read the next started intent's extras to learn which
 * fragment would open. The last test changes AppConfig's member id and labels, and puts the
 * Referee label back in a finally block.
 */
package shophome

import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.badge.NavigationUseCase
import com.torlanix.MainActivity
import com.torlanix.category.CategorySalePageListFragment
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.navigationpage.NavigationPageFragment
import navigation.FragmentHostActivity
import navigation.sidebar.entry.SidebarEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SidebarTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own server with
     * fresh data.
     */
    private val server = start.StandInTestServer.start()

    @After
    fun stop() = server.stop()

    /** The home screen with the sidebar the bar icon NavToSidebar opens, its entries loaded. */
    private fun openSidebar(): Pair<MainActivity, NavigationPageFragment> {
        val app = RuntimeEnvironment.getApplication()
        // navigate is expected to start an activity rather than show the sidebar itself. The
        // application shadow catches that intent on the next line, so MainActivity receives the
        // action extra as a real launch would deliver it.
        NavigationUseCase(app).navigate(NavigationAction.NavToSidebar, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The fragment attaches only after queued main-looper work runs, so the lookup is polled
        // instead of read once.
        val sidebar = await { main.supportFragmentManager.fragments.filterIsInstance<NavigationPageFragment>().firstOrNull() }
        // The entries arrive from the server after the fragment exists. takeIf turns an empty list
        // into null, which makes await keep polling until at least one entry is loaded.
        await { sidebar.entries.takeIf { it.isNotEmpty() } }
        return main to sidebar
    }

    @Test
    fun theSidebarIconShowsTheShopsSectionsAndACategoryOpensItsList() {
        val (main, sidebar) = openSidebar()
        // Headers are encoded as "[title]" and items as their id, so a header with an empty title
        // becomes "[]". Any entry that is not a Header must be an Item, or the cast throws
        // ClassCastException.
        val titles = sidebar.entries.map { if (it is SidebarEntry.Header) "[${it.title}]" else (it as SidebarEntry.Item).id }
        // Activities, categories and custom links first; then about, referee, settings, language and currency (no invite when signed out).
        assertEquals(listOf("[Now on]", "Activities", "[]", "Clothing", "Home", "[Links]", "Our blog", "[About]", "Share the app",
            "Share by QR code", "About us", "Add us on LINE", "Referee", "Settings", "繁體中文", "NT$ TWD"), titles)

        // Instead of scrolling, one view holder of view type 0 is created and bound at the
        // Clothing position. The test relies on that type producing a plain TextView row.
        val row = sidebar.binding.recyclerView.adapter!!.let { adapter ->
            adapter.createViewHolder(sidebar.binding.recyclerView, 0).also { adapter.bindViewHolder(it, titles.indexOf("Clothing")) }
        }
        (row.itemView as TextView).performClick()
        // The click starts its activity from main, so main's shadow, not the application's, holds
        // the intent.
        val list = shadowOf(main).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, list.component!!.className)
        assertEquals(CategorySalePageListFragment::class.java.name, list.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        // The Clothing row must pass its category id, 11 as served by this server, in the argument
        // bundle that FragmentHostActivity receives.
        assertEquals(11, list.getBundleExtra(FragmentHostActivity.EXTRA_ARGUMENTS)!!.getInt(CategorySalePageListFragment.EXTRA_CATEGORY_ID))
    }

    @Test
    fun eachRowOpensWhatItsTypeNames() {
        val (main, sidebar) = openSidebar()
        val list = sidebar.binding.recyclerView
        // row finds the entry's index with the same "[title]" or id encoding used in the first
        // test. It uses getItemViewType so that headers and items each get the layout of their own
        // kind.
        fun row(title: String) = list.adapter!!.let { adapter ->
            val at = sidebar.entries.indexOfFirst { if (it is SidebarEntry.Header) "[${it.title}]" == title else (it as SidebarEntry.Item).id == title }
            adapter.createViewHolder(list, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }.itemView
        }
        // nextStartedActivity removes the intent it returns, so each call reads only the intent
        // that its own click started.
        fun opened(title: String): String? {
            row(title).performClick()
            return shadowOf(main).nextStartedActivity.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT)
        }
        // The categories' header has no title: a divider, no text row.
        assertFalse(row("[]") is TextView)
        // The "    Winter sale" row, whose id keeps four leading spaces, is looked up only after
        // this tap on Activities.
        row("Activities").performClick()
        assertEquals(app.ui.reward.RewardCenterFragment::class.java.name, opened("    Winter sale"))
        assertEquals(com.torlanix.shopinformation.ShopInformationTabFragment::class.java.name, opened("About us"))
        assertEquals(app.notify.NotifySettingsFragment::class.java.name, opened("Settings"))
        assertEquals(app.notify.NotifySettingsFragment::class.java.name, opened("Referee"))
        assertEquals(app.sidebar.LocaleChoiceFragment.Currency::class.java.name, opened("NT$ TWD"))
        row("Share the app").performClick()
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)

        (sidebar.requireView() as android.view.ViewGroup).let { (it.getChildAt(it.childCount - 1) as android.view.ViewGroup).getChildAt(0) as com.torlanix.badge.NotifyBadgeView }.performClick()
        // Only the end of the URL is checked, so the assertion holds whatever base URL the server
        // was started on.
        assertTrue(shadowOf(main).nextStartedActivity.getStringExtra(com.torlanix.web.WebFragment.ARG_URL)!!.endsWith("web/Notify?type=MemberMessage"))

        row("繁體中文").performClick()
        // The language row opens FragmentHostActivity. That activity is built from the started
        // intent so the test can use its single fragment, whose root view is a ListView.
        val choice = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val languages = choice.supportFragmentManager.fragments.single().requireView() as android.widget.ListView
        // Position 1 with id 1 selects the second language in the list. That choice must switch
        // LanguageHelper to en-US and finish the choice screen.
        languages.performItemClick(null, 1, 1)
        assertEquals("en-US", app.language.LanguageHelper(main).language)
        assertTrue(choice.isFinishing)
    }

    @Test
    fun theInviteEntryFollowsTheReferralFeature() {
        // A member id makes the sidebar act signed in, because the invite entry is hidden when
        // signed out.
        app.cms.AppConfig.setMemberId(1001)
        // Each call opens a fresh home screen and sidebar, so the second call sees the label
        // removed on the line before it.
        fun ids() = openSidebar().second.entries.mapNotNull { (it as? SidebarEntry.Item)?.id }
        assertTrue("Invite a friend" in ids())
        app.cms.AppConfig.labels.remove(app.label.ContentLabel.Referee)
        // The label set lives on AppConfig and is shared beyond this test, so the finally block
        // restores Referee even if the assertion fails.
        try {
            assertFalse("Invite a friend" in ids())
        } finally {
            app.cms.AppConfig.labels.add(app.label.ContentLabel.Referee)
        }
    }

    /**
     * The main looper is drained before each read of value. A non-null result returns at once.
     * Otherwise the loop sleeps 20 ms and tries again, and after 10 s check throws
     * IllegalStateException("timed out").
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
