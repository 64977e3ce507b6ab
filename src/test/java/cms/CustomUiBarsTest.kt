/*
 * Builds the bottom navigation bar, the top bar and the whole home screen against the test server,
 * then checks the icons they load, what tapping them starts and what they write to shared
 * preferences. The bars fill themselves after they are built, so each test waits for the expected
 * child count before it reads children by index. Taps that navigate inside MainActivity are handed
 * back to it with newIntent, so the activity can switch the fragment in content_frame. When the
 * server is stopped beforehand, the bottom bar stays empty.
 */
package cms

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import app.cms.CmsPreferences
import app.customview.BaseIconItemView
import app.main.AppContextHolder
import com.torlanix.MainActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.trace.pager.TraceListTabFragment
import scan.ScanResultActivity
import scanner.BarcodeScannerActivity
import androidx.appcompat.app.AppCompatActivity
import app.badge.NavigationUseCase
import app.customui.view.BottomBarIconItemView
import app.customui.view.CustomSearchBarView
import app.customui.view.ShopLogoView
import app.customui.view.TopBarIconItemView
import app.customui.view.TopBarView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.views.NyBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CustomUiBarsTest {
    /**
     * A new server for each test instance, stopped after every test; failedLoadLeavesTheBarEmpty
     * stops it early.
     */
    private val server: StandInServer = startStandIn()

    @After
    fun stop() = server.stop()

    /**
     * Returns a bare, set-up AppCompatActivity to host a single bar.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun bottomBarShowsConfiguredIconsAndTapOpensTheirTab() {
        val activity = activity()
        val bar = NyBottomNavigationView(activity, null)
        activity.setContentView(bar)
        // The bar is expected to load five icons; index 1 is the search icon.
        idleUntil { bar.childCount == 5 }
        val search = bar.getChildAt(1) as BottomBarIconItemView
        assertEquals("Search", search.iconNameView.text)

        search.performClick()

        // The tap stores its action name in the bottom navigation preferences and starts
        // MainActivity with that same action in EXTRA_ACTION.
        assertEquals("NavToSearch", activity.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", 0)
            .getString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.torlanix.MainActivity", started.component?.className)
        assertEquals("NavToSearch", started.getStringExtra(NavigationUseCase.EXTRA_ACTION))
        // After the tap, the search icon shows icon_search_solid and the home icon shows
        // icon_home.
        assertEquals(activity.getString(app.main.R.string.icon_search_solid), search.defaultIconView.text)
        val home = bar.getChildAt(0) as BottomBarIconItemView
        assertEquals(activity.getString(app.main.R.string.icon_home), home.defaultIconView.text)
    }

    @Test
    fun topBarBuildsLogoSearchAndIconSectionsAndStoresTheHeader() {
        val activity = activity()
        val bar = TopBarView(activity)
        activity.setContentView(bar)
        val sections = bar.findViewById<android.view.ViewGroup>(app.main.ViewIds.custom_ui_top_bar_sections)!!
        // Five sections are expected; the first three must be the shop logo, the search bar and an
        // icon item, in that order.
        idleUntil { sections.childCount == 5 }
        assertTrue(sections.getChildAt(0) is ShopLogoView)
        assertTrue(sections.getChildAt(1) is CustomSearchBarView)
        assertTrue(sections.getChildAt(2) is TopBarIconItemView)
        // The logo's image must have loaded by the time the sections exist.
        assertNotNull((sections.getChildAt(0) as ShopLogoView).imageView.drawable)
        // The header layout is stored as a string in the custom UI config preferences, and it must
        // mention SearchBar.
        val stored = activity.getSharedPreferences("com.torlanix.custom.ui.config", Context.MODE_PRIVATE)
            .getString("com.torlanix.custom.ui.config.home.header", null)
        assertTrue(stored!!.contains("SearchBar"))
    }

    @Test
    fun couponIconShowsADotForANewEntryCouponUnlessAllWereShown() {
        val activity = activity()
        val bar = NyBottomNavigationView(activity, null)
        activity.setContentView(bar)
        idleUntil { bar.childCount == 5 }
        val coupon = bar.getChildAt(2) as BottomBarIconItemView
        // Index 2 is the coupon icon; with the show-all flag unset, its badge text is expected to
        // become the empty string.
        idleUntil { (coupon.badge as app.utils.BadgeImpl).text == "" }

        // The show-all flag is set before a second activity and bar are built, so the new bar
        // reads the flag from the start.
        activity.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE).edit()
            .putBoolean("com.torlanix.promotion.show.all.coupon", true).commit()
        val other = activity()
        val bar2 = NyBottomNavigationView(other, null)
        other.setContentView(bar2)
        idleUntil { bar2.childCount == 5 }
        // The sleep and the idle of the main looper let pending badge work run, so the null check
        // is not made before the badge could have been set.
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(null, ((bar2.getChildAt(2) as BottomBarIconItemView).badge as app.utils.BadgeImpl).text)
    }

    @Test
    fun homeScreenShowsItsBarsAndTheSidebarItsHeaderIconsWhoseFavoritesOpensTheFavourites() {
        // The controller from setup() is kept so that newIntent can deliver started intents back
        // to MainActivity.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val bottom = main.findViewById<NyBottomNavigationView>(com.torlanix.R.id.main_bottom_bar)
        val top = main.findViewById<TopBarView>(com.torlanix.R.id.main_top_bar).findViewById<ViewGroup>(app.main.ViewIds.custom_ui_top_bar_sections)
        idleUntil { bottom.childCount == 5 && top.childCount == 5 }
        assertTrue(top.getChildAt(1) is CustomSearchBarView)

        // Top section 4 is tapped, and its intent is handed back to MainActivity, which must then
        // show NavigationPageFragment in content_frame.
        top.getChildAt(4).performClick()
        home.newIntent(shadowOf(main).nextStartedActivity)
        idleUntil { main.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) is NavigationPageFragment }
        val sidebar = main.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame)!!.requireView() as ViewGroup
        // The sidebar's own TopBarView is the second child of the last child of the fragment root;
        // its sections must hold two icons, the second titled Favorites.
        val header = ((sidebar.getChildAt(sidebar.childCount - 1) as ViewGroup).getChildAt(1) as TopBarView).findViewById<ViewGroup>(app.main.ViewIds.custom_ui_top_bar_sections)
        idleUntil { header.childCount == 2 }
        assertEquals("Favorites", (header.getChildAt(1) as BaseIconItemView).iconNameView?.text)
        // Tapping Favorites goes through the same newIntent round trip and must end with
        // TraceListTabFragment in content_frame.
        header.getChildAt(1).performClick()
        home.newIntent(shadowOf(main).nextStartedActivity)
        idleUntil { main.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) is TraceListTabFragment }
    }

    @Test
    fun barIconsOpenTheMemberZoneTheCartAndTheScannerWhichHandsItsCodeOn() {
        // The pay-buy toggle and a member id are set before MainActivity is built; with them in
        // place, the top bar is expected to have six sections, not five.
        AppContextHolder.context.getSharedPreferences(CmsPreferences.CmsPreference.CMS_PREFERENCE, 0).edit()
            .putBoolean(CmsPreferences.CmsPreference.CMS_ENABLE_PAY_BUY_TOGGLE, true).commit()
        app.cms.AppConfig.setMemberId(1001)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val bottom = main.findViewById<NyBottomNavigationView>(com.torlanix.R.id.main_bottom_bar)
        val top = main.findViewById<TopBarView>(com.torlanix.R.id.main_top_bar).findViewById<ViewGroup>(app.main.ViewIds.custom_ui_top_bar_sections)
        idleUntil { bottom.childCount == 5 && top.childCount == 6 }
        // Clicks an icon and feeds the intent it started back to MainActivity through newIntent.
        // It then returns the next intent MainActivity starts in turn, so each check sees where
        // the activity routed the tap.
        fun tap(icon: android.view.View): Intent {
            icon.performClick()
            home.newIntent(shadowOf(main).nextStartedActivity)
            return shadowOf(main).nextStartedActivity
        }
        // Bottom icon 4 must open the member zone fragment, named in the navigator.fragment extra;
        // bottom icon 3 must start ShoppingCartActivity.
        assertEquals(BrivaNorFragmentV3::class.java.name, tap(bottom.getChildAt(4)).getStringExtra("navigator.fragment"))
        assertEquals(ShoppingCartActivity::class.java.name, tap(bottom.getChildAt(3)).component?.className)
        // Top section 3 leads to the scanner, which is built from that intent. Typing a code and
        // clicking the code field's sibling at index 1 must start ScanResultActivity with the code
        // in EXTRA_CODE.
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, tap(top.getChildAt(3))).setup().get()
        scanner.code.setText("4710000000019")
        (scanner.code.parent as ViewGroup).getChildAt(1).performClick()
        val result = shadowOf(scanner).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, result.component?.className)
        assertEquals("4710000000019", result.getStringExtra(ScanResultActivity.EXTRA_CODE))
    }

    @Test
    fun failedLoadLeavesTheBarEmpty() {
        // The server is stopped before the bar is built, so its load cannot succeed. After a short
        // sleep and an idle of the main looper, the bar must still have no children.
        server.stop()
        val activity = activity()
        val bar = NyBottomNavigationView(activity, null)
        activity.setContentView(bar)
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, bar.childCount)
    }
}
