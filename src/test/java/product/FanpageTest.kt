/*
 * Drives the fan page screen under Robolectric. open registers the fan page routes, navigates the
 * fan page route with a page id and an access token, then builds the activity from the intent the
 * router started. One test waits for the host fragment to hold three posts, checks the list text,
 * taps a row and expects a view intent for that post's link. The other test opens with a different
 * token and expects an empty list. ProductScreens supplies the server and its store, and it is
 * stopped after each test.
 */
package product

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import fanpage.FanpageActivity
import fanpage.FanpageHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import product.ProductScreens.Companion.list
import product.ProductScreens.Companion.tapRow
import product.ProductScreens.Companion.texts
import router.Router
import start.StartTest

@RunWith(RobolectricTestRunner::class)
class FanpageTest {
    /**
     * Constructing ProductScreens starts a fresh server and registers the product routes, so each
     * test gets its own store.
     */
    private val screens = ProductScreens()

    @After
    fun tearDown() = screens.stop()

    private fun open(token: String): FanpageActivity {
        FanpageActivity.registerRoutes()
        val app = RuntimeEnvironment.getApplication()
        Router.buildRoute(FanpageActivity.ROUTE, Bundle().apply {
            putString(FanpageHost.ARG_PAGE_ID, "torlanix.shop")
            putString(FanpageHost.ARG_ACCESS_TOKEN, token)
        }).navigate(app)
        // Navigating only records the started intent on the shadow application, so the activity
        // has to be built from that intent to run at all.
        return Robolectric.buildActivity(FanpageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun feedShowsThePostsAndALinkOpensPastItsRedirects() {
        val link = System.getProperty("torlanix.api.url") + "no/redirect"
        // The third post's link is set before opening so the feed carries it. The tap later must
        // start a view intent with exactly this URL.
        screens.store.fanPosts[2]["link"] = link
        val activity = open("page-token-1")
        val host = activity.supportFragmentManager.fragments.single() as FanpageHost
        // Polls until the host holds exactly three posts, so the list is read only after loading.
        StartTest.await { host.posts.takeIf { it.size == 3 } }
        val shown = texts(list(activity.window.decorView, ViewIds.fanpage_list))
        assertTrue(shown.toString(), "New tees are in! https://shop.torlanix.example/SalePage/101" in shown && "Canvas tote" in shown)

        tapRow(list(activity.window.decorView, ViewIds.fanpage_list), "Canvas tote")
        val opened = StartTest.await { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun aWrongAccessTokenGetsNoPosts() {
        val activity = open("stolen")
        // No posts are expected, so there is nothing to await. The sleep lets background work
        // finish, and idle then runs what it posted before the rows are counted.
        Thread.sleep(500)
        StartTest.idle()
        assertEquals(0, activity.findViewById<RecyclerView>(ViewIds.fanpage_list).adapter!!.itemCount)
    }
}
