/*
 * Shows CmsPageFragment instances in a plain AppCompatActivity backed by the test server, and
 * checks the rows, the title, a banner tap, the error view and short-link sharing. show() adds the
 * fragment with commitNow, so the fragment's view exists as soon as show() returns. Each test then
 * waits through idleUntil for an adapter or view condition before it asserts or taps.
 */
package cms

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsBannerData
import app.cms.viewholder.CmsCarouselViewHolder
import com.torlanix.cms.CmsPageFragment
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.CustomPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CmsPageTest {
    /**
     * Created anew for each test instance and stopped after every test.
     */
    private val server: StandInServer = startStandIn()

    @After
    fun stop() = server.stop()

    private fun show(fragment: CmsPageFragment): Pair<AppCompatActivity, CmsPageFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so requireView() on the fragment works straight
        // after show() returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun homePageShowsItsModulesAsRows() {
        val (_, page) = show(CmsPageFragment.newInstance())
        idleUntil { page.adapter.itemCount > 0 }
        assertEquals(listOf(0, 7, 12, 6, 8, 14, 15), page.adapter.items.map { it.type })
        assertEquals("Home", page.title)
    }

    @Test
    fun bannerTapTracksAndOpensItsLink() {
        val (activity, page) = show(CmsPageFragment.newInstance())
        idleUntil { page.adapter.itemCount > 0 }
        val list = page.requireView().findViewById<RecyclerView>(app.main.ViewIds.cms_page_list)!!
        list.measure(0, 0)
        // The layout is phone-sized at 1080 by 1920, which is enough for position 0, the carousel,
        // to get a view holder.
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(0) as CmsCarouselViewHolder
        val material = (page.adapter.items[0] as CmsBannerData).banner.cmsBannerMaterial[1]
        // Calling the holder's listener directly with material 1 exercises the click path without
        // scrolling the carousel to that page.
        holder.listener.onBannerClick(material)
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://shop.example/event", opened.dataString)
        assertTrue(AnalyticsTracker.getInstance().events.any { it.contains("B2") && it.contains("Home") })
    }

    @Test
    fun unknownPageShowsTheError() {
        val (_, page) = show(CmsPageFragment.newInstance(CmsPageType.HiddenPage, "404"))
        val error = page.requireView().findViewById<TextView>(app.main.ViewIds.cms_page_error)!!
        // The error view becoming visible marks the end of loading; at that point the adapter must
        // still hold no items.
        idleUntil { error.visibility == android.view.View.VISIBLE }
        assertEquals(0, page.adapter.itemCount)
    }

    @Test
    fun customPageSharesAShortLink() {
        val (activity, page) = show(CmsPageFragment.newInstance(CmsPageType.CustomPage, "77"))
        idleUntil { page.adapter.itemCount > 0 }
        (page as CustomPageFragment).share()
        // The test waits for isSharing to turn false before it reads the chooser intent that the
        // share started.
        idleUntil { !page.isSharing }
        val chooser = shadowOf(activity).nextStartedActivity
        // The !! fails the test if the chooser has no inner EXTRA_INTENT; the inner intent's text
        // must contain the short link prefix.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://shop.example/s/"))
    }
}
