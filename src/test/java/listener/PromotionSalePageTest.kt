/*
 * Opens promotion 301 by deep link, waits for its two sale page rows, and clicks the first. It
 * checks that this starts ProductPageActivity with sale page id 101. The started intent is only
 * inspected and is never built into an activity.
 */
package listener

import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.module.promotion.ui.PromotionDetailActivity
import com.torlanix.product.ProductPageActivity
import coupon.CouponTestSupport
import coupon.CouponTestSupport.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kind 11: a promotion's sale page row opens the product page. */
@RunWith(RobolectricTestRunner::class)
class PromotionSalePageTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    @Test
    fun aSalePageRowOpensItsProductPage() {
        support.start()
        val page = support.openLink("torlanix://Promotion/301", PromotionDetailActivity::class.java)
        val rows = page.findViewById<LinearLayout>(R.id.promotion_detail_pages)
        waitUntil { rows.childCount == 2 }
        rows.getChildAt(0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, next.component?.className)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(101, next.getIntExtra(ProductPageActivity.EXTRA_SALE_PAGE_ID, 0))
    }
}
