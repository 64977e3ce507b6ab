/*
 * Opens CMS custom page 78 through its deep link on MainActivity and the FragmentHostActivity that
 * the link starts. It then waits for the modules that fill in after the page's first items appear.
 * The member id and the settings that turn a module on are set before the page opens.
 * AppConfig.isEnabled is global, so it is reset in finally.
 */
package cmsmodules

import android.content.Intent
import android.net.Uri
import app.cms.AppConfig
import app.cms.CmsPreferences
import app.main.IntentTargetHandler
import app.main.AppContextHolder
import com.torlanix.MainActivity
import com.torlanix.cms.CmsPageFragment
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsMemberCard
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

/** The CMS page's late-filled modules: the member card (type 21) and the catering orders (type 20). */
@RunWith(RobolectricTestRunner::class)
class CmsModulesTest {
    /**
     * Each test instance starts its own server, and the After method stops it.
     */
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    private fun customPage(id: Int): CmsPageFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // handleIntent returns true when it handled the link; false fails here, before
        // nextStartedActivity is read.
        assertTrue(IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://CmsCustomPage/$id"))))
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = host.supportFragmentManager.fragments.single() as CmsPageFragment
        // This waits only for the first items; each module is awaited separately by its test.
        cms.idleUntil { page.adapter.itemCount > 0 }
        return page
    }

    @Test
    fun memberCardModuleShowsTheMembersCardTierAndName() {
        AppConfig.setMemberId(1001)
        // commit writes synchronously, so the toggle is stored before the page opens.
        AppContextHolder.context.getSharedPreferences(CmsPreferences.CmsPreference.CMS_PREFERENCE, 0).edit()
            .putBoolean(CmsPreferences.CmsPreference.CMS_ENABLE_PAY_BUY_TOGGLE, true).commit()
        val page = customPage(78)
        // Position 1 becomes a CmsMemberCard only once its data has arrived.
        cms.idleUntil { page.adapter.items.getOrNull(1) is CmsMemberCard }
        val card = page.adapter.items[1] as CmsMemberCard
        assertEquals("Mei Lin", card.memberName)
        assertEquals("Gold", card.memberTierName)
        assertEquals("Gold card", card.memberCard.name)
        assertTrue(card.isLightTheme)
    }

    @Test
    fun cateringOrdersModuleListsTheMembersReservations() {
        AppConfig.setMemberId(1001)
        AppConfig.isEnabled = true
        try {
            val page = customPage(78)
            // Waits until position 2 holds a catering module with at least one order; a missing
            // item, another type or an empty list all count as not yet.
            cms.idleUntil { (page.adapter.items.getOrNull(2) as? CmsCateringReservationOrders)?.orders.orEmpty().isNotEmpty() }
            val orders = (page.adapter.items[2] as CmsCateringReservationOrders).orders
            // Each order is one line: number, store, date and time, then status, joined by " · ".
            assertEquals(listOf("R-2001 · Taipei Main Store · 12/18 18:30 · Confirmed", "R-2002 · Xinyi Store · 12/24 19:00 · Waiting"), orders)
        } finally {
            // Reset even if the test fails, so later tests do not inherit the flag.
            AppConfig.isEnabled = false
        }
    }
}
