/*
 * Opens the shop home through its deep link and checks the list it builds from the server's
 * template. openShopHome hands the link to IntentTargetHandler, builds the FragmentHostActivity it
 * started, and waits for a ShopHomeFragment nested in the hosted fragment. The tests bind single
 * rows through the fragment's adapter and check the intents those rows start. These are a product
 * page, the weekly hot sale link, the blog list and its article's web page, and a coupon detail
 * from the first popup.
 */
package shophome

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.main.IntentTargetHandler
import app.shophome.ShopHomeFragment
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.product.ProductPageActivity
import navigation.FragmentHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopHomeTest {
    private val server = start.StandInTestServer.start()

    @After
    fun stop() = server.stop()

    /** Opens the link torlanix://ShopHome as the app does: the brand header's screen holds the shop home. */
    private fun openShopHome(): Pair<FragmentHostActivity, ShopHomeFragment> {
        // MainActivity is built but never set up; it serves only as the activity the handler
        // starts from.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://ShopHome")))
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The shop home is the only child of the hosted fragment and is added later, so it is
        // polled for.
        return page to await { page.supportFragmentManager.fragments.single().childFragmentManager.fragments.singleOrNull() as? ShopHomeFragment }
    }

    @Test
    fun theShopHomeLinkListsTheTemplateAndItsRowsOpenTheirPages() {
        val (page, home) = openShopHome()
        val items = await { home.adapter.items.takeIf { it.isNotEmpty() } }
        // The component whose AdCode has no entries (SpThemeBAd) is skipped; the ranking puts the fewest left first.
        assertEquals(listOf(1001, 1004, 1005, 1006, 1006, 1006, 1008, 1007, 1007, 1012, 1010, 1010, 1010, 1010,
            1011, 1011, 1011, 1011, 1012, 1009), items.map { it.viewType })

        val list = home.requireView() as RecyclerView
        // The first ranking row (1010) is at index 10. The 1012 row just before it, at index 9,
        // owns the more button that opens the weekly hot sale link.
        val first = items.indexOfFirst { it.viewType == 1010 }
        // Rows are created and bound by hand, so the test does not depend on which rows the list
        // has laid out.
        val rank = home.adapter.onCreateViewHolder(list, 1010)
        home.adapter.onBindViewHolder(rank, first)
        assertEquals("Canvas tote", rank.itemView.findViewById<android.widget.TextView>(R.id.shop_home_title).text.toString())
        // Tapping the bound ranking row opens the product page for sale page 102.
        rank.itemView.performClick()
        val product = shadowOf(page).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        assertEquals(102, product.getIntExtra(ProductPageActivity.EXTRA_SALE_PAGE_ID, 0))

        val more = home.adapter.onCreateViewHolder(list, 1012)
        home.adapter.onBindViewHolder(more, first - 1)
        more.itemView.findViewById<android.view.View>(R.id.shop_home_more).performClick()
        assertEquals(Uri.parse("torlanix://HotSaleWeekly"), shadowOf(page).nextStartedActivity.data)
    }

    @Test
    fun theBlogsMoreOpensTheShopsRecommendedArticlesAndAnArticleItsWebPage() {
        val (page, home) = openShopHome()
        val items = await { home.adapter.items.takeIf { it.isNotEmpty() } }
        val more = home.adapter.onCreateViewHolder(home.requireView() as RecyclerView, 1012)
        // The last 1012 row, at index 18, is the blog section's more row.
        home.adapter.onBindViewHolder(more, items.indexOfLast { it.viewType == 1012 })
        more.itemView.findViewById<android.view.View>(R.id.shop_home_more).performClick()
        val blog = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = blog.supportFragmentManager.fragments.single().requireView() as android.view.ViewGroup
        // Articles load after the page is built, so the test waits for exactly one row.
        await { list.takeIf { it.childCount == 1 } }
        assertEquals("How we pick our cotton", (list.getChildAt(0) as android.widget.TextView).text.toString())
        // the article's page has no screen: its link opens the shop's web page for it
        list.getChildAt(0).performClick()
        assertEquals(settings.AppSettings.getApiBaseUrl() + "web/Article/7",
            shadowOf(blog).nextStartedActivity.getStringExtra(com.torlanix.web.WebFragment.ARG_URL))
    }

    @Test
    fun theShopHomeOffersTheFirstDownloadCouponOnceAndItsDownloadOpensIt() {
        val (page, home) = openShopHome()
        // The first download coupon shows as a dialog fragment tagged "coupon" in the home's child
        // fragment manager.
        val popup = await { home.childFragmentManager.findFragmentByTag("coupon") as? com.torlanix.views.ShopHomeDialogFragment }
        // The second child of the dialog's content is the download view.
        val content = popup.dialog!!.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup
        content.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, downloading has dismissed the popup, so its dialog is null.
        assertEquals(null, popup.dialog)
        val coupon = shadowOf(page).nextStartedActivity
        assertEquals(com.torlanix.module.coupon.ui.detail.CouponDetailActivity::class.java.name, coupon.component!!.className)
        // The coupon id in the popup's arguments is passed on as the long extra "couponId".
        assertEquals((popup.args as app.cytero.ShopHomeDialogArgs).id, coupon.getLongExtra("couponId", 0))
    }

    /**
     * Drains the main looper before each check, sleeps 20 ms between checks, and fails with "timed
     * out" after 10 seconds.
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
