/*
 * Follows the promotion list deep link to a promotion's detail page and checks its header, rules,
 * sale pages, gifts and basket. A second test opens an unknown promotion id. texts collects the
 * text of a layout's direct children whose class is exactly TextView. The RecyclerView is measured
 * and laid out by hand so that its row view holders exist and can be clicked.
 */
package coupon

import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.promotion.FreeGift
import com.torlanix.module.promotion.ui.PromotionDetailActivity
import com.torlanix.module.promotion.ui.PromotionListActivity
import coupon.CouponTestSupport.Companion.waitUntil
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    private fun PromotionDetailActivity.texts(id: Int) =
        findViewById<LinearLayout>(id).children.filter { it.javaClass == TextView::class.java }.map { it as TextView }.map { it.text.toString() }.toList()

    @Test
    fun theListOpensAPromotionWithItsRulesGiftsPagesAndBasket() {
        support.start(memberId = 1001)
        val list = support.openLink("torlanix://PromotionList", PromotionListActivity::class.java)
        // The rows are filled after the list loads, so the test waits until they exist.
        waitUntil { list.rows.isNotEmpty() }
        // header, title, two cards, footer, text
        assertEquals(listOf(1, 3, 4, 4, 5, 8), list.rows.map { it.type })
        // This assumes the list page's content view holds the RecyclerView as its first child.
        val recycler = list.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Zero specs are UNSPECIFIED, and the 1080 by 3000 layout is tall enough to place the
        // first rows.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 3000)
        // Position 2 is the first card, following the header and title rows.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val page = CouponTestSupport.follow(list, PromotionDetailActivity::class.java)
        // The basket is filled after the detail loads, so a non-empty basket marks the page as
        // ready.
        waitUntil { page.getPromoteBasket().items.isNotEmpty() }
        assertEquals("Tea time", page.findViewById<com.torlanix.module.promotion.ui.view.PromotionDetailHeader>(R.id.header)
            .getChildAt(0).let { (it as TextView).text.toString() })
        assertEquals(listOf("Buy 2 drinks: Buy 2, get 1 free"), page.texts(R.id.promotion_detail_rules))
        assertEquals(listOf("Cotton tee 390", "Canvas tote 250"), page.texts(R.id.promotion_detail_pages))
        val gifts = page.findViewById<GridView>(R.id.promotion_detail_gifts).adapter
        // The first gift is available and the second is sold out.
        assertEquals(listOf(false, true), (0 until gifts.count).map { (gifts.getItem(it) as FreeGift).IsSoldOut })
        // the gift's picture comes from the stand-in's own host
        val picture = gifts.getView(0, null, page.findViewById(R.id.promotion_detail_gifts)).findViewById<android.widget.ImageView>(promotionres.Ids.promotion_detail_freegift_header_grid_img)
        // The picture loads in the background, so the test waits until a drawable has been set.
        waitUntil { picture.drawable != null }
        assertEquals("Cotton tee", page.texts(R.id.promotion_detail_basket).single())
        // Child 1 of the basket layout is the control that removes the item. Clicking it empties
        // the basket and leaves the layout with no texts.
        page.findViewById<LinearLayout>(R.id.promotion_detail_basket).getChildAt(1).performClick()
        waitUntil { page.getPromoteBasket().items.isEmpty() }
        assertEquals(emptyList<String>(), page.texts(R.id.promotion_detail_basket))
    }

    @Test
    fun anUnknownPromotionStillHidesItsLoadingIndicator() {
        support.start()
        val page = support.openLink("torlanix://Promotion/999", PromotionDetailActivity::class.java)
        // The page counts as finished once no coroutine in the activity's lifecycle scope is still
        // running, whether the load for id 999 succeeded or failed.
        waitUntil { page.lifecycleScope.coroutineContext.job.children.none() }
        // The loading indicator is hidden even though no promotion was found.
        assertEquals(View.GONE, page.findViewById<View>(R.id.promotion_detail_loading).visibility)
    }
}
