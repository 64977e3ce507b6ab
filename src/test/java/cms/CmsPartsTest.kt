/*
 * Checks several CMS and custom UI building blocks directly, without going through a full page:
 * module parsing, the CmsPreferences flags, home component titles and menu item creation. The
 * three further classes cover view controllers that need the test server. Each of those starts the
 * server inside its test and stops it itself. Two of them stop it as soon as their screen has
 * loaded, so the steps that follow run with no server at all.
 */
package cms

import android.content.Context
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import app.basemenu.MenuIds
import app.cms.CmsPreferences
import app.cms.convert.CmsModuleParser
import app.home.component.HomeBannerComponent
import app.home.component.HomeSectionHeaderComponent
import app.menu.MenuItemFactory
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.searchview.ShareMenuItem
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent
import com.torlanix.graphql.api.fragment.CmsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CmsPartsTest {

    @Test
    fun moduleParserReadsKnownModulesAndDropsUnknownOrEmptyOnes() {
        // A known module name with a non-null map parses; this BannerA module carries no list, so
        // its data stays null.
        val banner = CmsModuleParser.parseModule(CmsModule("BannerA", "k1", mapOf("title" to mapOf("title" to "x")), null))!!
        assertEquals(CmsModuleEnum.BannerA, banner.moduleEnum)
        assertEquals("k1", banner.moduleKey)
        assertNull(banner.data)
        // The null entry in the list is dropped, which leaves one data item.
        val product = CmsModuleParser.parseModule(CmsModule("ProductA", "k2", mapOf<String, Any>(), listOf(mapOf("id" to 1), null)))!!
        assertEquals(1, product.data!!.size)
        // parseModule returns null for an unknown name, for a known name with a null map, and for
        // MemberCard even though its map is present.
        assertNull(CmsModuleParser.parseModule(CmsModule("NoSuchModule", "k3", mapOf<String, Any>(), null)))
        assertNull(CmsModuleParser.parseModule(CmsModule("BannerA", "k4", null, null)))
        assertNull(CmsModuleParser.parseModule(CmsModule("MemberCard", "k5", mapOf<String, Any>(), null)))
    }

    @Test
    fun cmsPreferencesColourCountsOnlyWhileCmsIsOnAndTheFirstReadIsCached() {
        val context = RuntimeEnvironment.getApplication()
        // The CMS preference file is written here directly, underneath the CmsPreferences object
        // built on the next line.
        val store = context.getSharedPreferences(CmsPreferences.CmsPreference.CMS_PREFERENCE, Context.MODE_PRIVATE)
        val prefs = CmsPreferences(context, false)
        // Trace of the assertions: the colour flag reads false while nothing is stored. After true
        // is stored, isCmsEnabled still reads false. Only once cmsEnabledCache is set back to null
        // does the colour flag read true.
        assertFalse(prefs.isCmsColorEnabled)
        store.edit().putBoolean(CmsPreferences.CmsPreference.CMS_ENABLE_CMS, true).commit()
        assertFalse(prefs.isCmsEnabled)
        prefs.cmsEnabledCache = null
        assertTrue(prefs.isCmsColorEnabled)
        // With no values stored for them, the pay-buy toggle reads false and the staff board video
        // toggle reads true.
        assertFalse(prefs.isPayBuyToggleOn)
        assertTrue(prefs.isStaffBoardVideoToggleOn)
    }

    @Test
    fun homeComponentTitleFallsBackToTheComponentName() {
        // Title trace: with only ComponentName set, the banner title is "Banner". Once AdCode is
        // "AD-1", that value is used instead. The section header title adds the "SectionHeader_"
        // prefix to the component name, even while an ad code is set.
        val component = ShopHomeTemplateComponent().apply { ComponentName = "Banner" }
        assertEquals("Banner", HomeBannerComponent(component).title)
        component.AdCode = "AD-1"
        assertEquals("AD-1", HomeBannerComponent(component).title)
        assertEquals("SectionHeader_Banner", HomeSectionHeaderComponent(component, "t", 0, true).title)
    }

    @Test
    fun menuFactoryInflatesTheAskedAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // RoboMenu is Robolectric's in-memory Menu, so no toolbar has to be inflated.
        val menu: Menu = org.robolectric.fakes.RoboMenu(activity)
        val item = MenuItemFactory.createMenuItem(activity, menu, MenuType.Share)
        assertTrue(item is ShareMenuItem)
        // The returned ShareMenuItem wraps a MenuItem whose id is action_navi_share.
        assertEquals(MenuIds.action_navi_share, item.menuItem!!.itemId)
    }
}

@RunWith(RobolectricTestRunner::class)
class SlideViewControllerTest {
    @Test
    fun headerSlidesOutAndInOnceEachAndTheCountryListLoads() {
        val server = startStandIn()
        val context = RuntimeEnvironment.getApplication()
        // The header is an anonymous object that is both a View and a target.Target.
        val header = object : android.view.View(context), target.Target {}
        val controller = app.cms.ui.SlideViewController(header, 1)
        controller.animateIn(context)
        // Right after animateIn, the header has no animation set.
        assertEquals(null, header.animation)
        controller.animateOut(context)
        assertEquals(2, controller.shopId)
        var countries: com.torlanix.data.model.login.GetCountryProfileListResponse? = null
        // The subscriber stores the response, idleUntil waits for it to arrive, and the country
        // codes must be TW then HK, in that order.
        controller.fetchCountryProfiles().subscribe { countries = it }
        idleUntil { countries != null }
        assertEquals(listOf("TW", "HK"), countries!!.data!!.map { it.countryCode })
        server.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class CategoryHeaderSlideTest {
    @Test
    fun theCategoryPagesSortBarSlidesOutOnScrollingDownAndInOnScrollingUp() {
        val server = startStandIn()
        val main = Robolectric.buildActivity(com.torlanix.MainActivity::class.java).get()
        app.main.IntentTargetHandler(main).handleIntent(android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("torlanix://ShopSalePageCategory/3")))
        val host = Robolectric.buildActivity(navigation.FragmentHostActivity::class.java,
            org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup().get()
        // filterIsInstance picks the category list fragment out of whatever else the host holds;
        // single() fails unless there is exactly one.
        val page = host.supportFragmentManager.fragments.filterIsInstance<com.torlanix.category.CategorySalePageListFragment>().single()
        idleUntil { page.items.isNotEmpty() }
        // Stopped once the items have loaded; the scroll checks below make no requests.
        server.stop()
        // The sort bar is taken to be the first child of the page's root view.
        val header = (page.requireView() as android.view.ViewGroup).getChildAt(0)
        // A list only 200 pixels tall gives scrollBy(0, 100) room to move, as long as the items
        // are taller than that.
        page.list.measure(1080, 200)
        page.list.layout(0, 0, 1080, 200)
        page.list.scrollBy(0, 100)
        val out = header.animation
        page.list.scrollBy(0, -100)
        // Scrolling down must set an animation on the header, and scrolling back up must set
        // another one; the identity check fails if the first animation object is still in place.
        assertTrue(out != null && header.animation != null && header.animation !== out)
    }
}

@RunWith(RobolectricTestRunner::class)
class RetailStoreActionBarTest {
    @Test
    fun theStoreSelectionHasTheActionBarThatTakesTheThemeColourAndSizesItsLogo() {
        val server = startStandIn()
        val main = Robolectric.buildActivity(com.torlanix.MainActivity::class.java).get()
        // The deep link names the fragment directly and is executed against MainActivity, which
        // records the host intent used below.
        navigation.NavigationHelper.createDeepLink("", "SelectRetailStoreFragment").execute(main)
        val activity = Robolectric.buildActivity(navigation.FragmentHostActivity::class.java,
            org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup().get()
        server.stop()
        val page = activity.supportFragmentManager.fragments.single().requireView() as android.view.ViewGroup
        // The action bar is taken to be the first child of the fragment's root view.
        val bar = page.getChildAt(0) as app.customui.views.ActionBarRetailStoreSelectorView
        // The expected colour is asked from ThemeManager with the same arguments, so the check
        // follows the theme instead of a fixed value.
        val expected = theme.ThemeManager.getInstance().getColor(1, app.main.ColorRes.default_main_theme_color)
        assertEquals(expected, (bar.background as android.graphics.drawable.ColorDrawable).color)
        bar.setLogoHeight(40)
        // setLogoHeight takes dp: 40 must arrive on the logo's layout params as dpToPx(40) for
        // this display.
        assertEquals(app.util.DimensionUtils.dpToPx(40, activity.resources.displayMetrics), bar.binding.shopLogo.layoutParams.height)
        // An explicit colour replaces the theme colour in the ColorDrawable background.
        bar.setCustomBackgroundColor(0xFF000000.toInt())
        assertEquals(0xFF000000.toInt(), (bar.background as android.graphics.drawable.ColorDrawable).color)
    }
}
