/*
 * Exercises the product page opened through ProductScreens.open, which waits for the sale page to
 * load before a test reads the first-screen list. Tests find rows by their visible text, tap them
 * with tapRow, and check the intents, dialogs, captured routes and analytics events that follow.
 * Routes to other screens are captured first with screens.capture, so a tap lands in
 * screens.opened as a name and arguments. Sale pages 101, 103 and 104 come from the server's
 * store: 101 is a regular page, 103 shows a sold-out alert and 104 is an e-voucher.
 */
package product

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import analytics.AnalyticsTracker
import app.main.ViewIds
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.product.ProductDeliveryLayout
import com.torlanix.product.ProductPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import product.ProductScreens.Companion.list
import product.ProductScreens.Companion.tapRow
import product.ProductScreens.Companion.texts
import productpager.ProductPager
import start.StartTest

@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    private val screens = ProductScreens()

    @After
    fun tearDown() = screens.stop()

    /**
     * list() measures and lays this list out very tall, so rows far below a phone screen are bound
     * and can be found by texts and tapRow.
     */
    private fun firstScreen(activity: ProductPageActivity) = list(activity.window.decorView, ViewIds.product_first_screen_list)

    @Test
    fun salePageShowsItsRowsAndTheHeaderFadesInWithScrolling() {
        val activity = screens.open(101)
        val shown = texts(firstScreen(activity))
        // Each string must equal the whole text of some visible TextView in the laid-out list, not
        // just part of one.
        listOf("Cotton tee", "$390", "$490", "1 promotion", "Choose a spec", "In-store stock", "Torla Basics", "Summer",
            "My summer outfit", "More details").forEach { assertTrue(it, it in shown) }
        // Seven pay types: AliPayHK is hidden outside Hong Kong and at most five icons show.
        val delivery = activity.findViewById<ProductDeliveryLayout>(ViewIds.viewholder_product_delivery_deliverylayout)
        assertEquals(5, delivery.mPayTypeContainer.childCount)
        assertEquals("Add to cart", activity.findViewById<Button>(ViewIds.product_bottom_bar_left).text)

        val toolbar = activity.findViewById<Toolbar>(ViewIds.product_page_toolbar)
        // At the top of the page the toolbar background is fully transparent.
        assertEquals(0, (toolbar.background as ColorDrawable).alpha)
        val real = activity.findViewById<com.torlanix.product.ProductRecyclerView>(ViewIds.product_first_screen_list)
        // The real list is re-measured to 800 pixels high, unlike the tall layout from list(), so
        // it can actually scroll. After scrolling 2000 pixels past the header, the toolbar must be
        // fully opaque (255).
        real.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        real.layout(0, 0, 1080, 800)
        real.scrollBy(0, 2000)
        StartTest.idle()
        assertEquals(255, (toolbar.background as ColorDrawable).alpha)
    }

    @Test
    fun productShareSharesTheTitleAndTheLinkOfThePage() {
        val activity = screens.open(101)
        // RoboMenu lets the options menu be created and an item be selected without a real action
        // bar.
        val menu = org.robolectric.fakes.RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(app.basemenu.MenuIds.action_navi_product_share))
        // The share action starts an intent that wraps the send intent in EXTRA_INTENT, so the
        // shared text is read from the inner one.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected text is the title, a newline, then the API base URL from the system
        // property followed by the sale page path.
        assertEquals("Cotton tee\n" + System.getProperty("torlanix.api.url") + "page/v2/SalePage/101", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun soldOutPageOffersItsBackInStockAlertAndAnEVoucherExplainsItself() {
        val soldOut = screens.open(103)
        val left = soldOut.findViewById<Button>(ViewIds.product_bottom_bar_left)
        assertEquals("Notify me", left.text)
        left.performClick()
        // The alert counts as shown once a fragment tagged BackInStockAlert is found.
        StartTest.await { soldOut.supportFragmentManager.findFragmentByTag("BackInStockAlert") }

        // The virtual product route is captured before page 104 opens, so tapping the e-voucher
        // row records its arguments instead of starting a screen.
        screens.capture("com.torlanix.base.router.args.virtualproduct.VirtualProduct")
        val voucher = screens.open(104)
        tapRow(firstScreen(voucher), "This product is an e-voucher. Tap to see how it works.")
        // single() also checks that this route was the only one opened.
        assertEquals("EVoucherDescription", screens.opened.single().second.getString("type"))
    }

    @Test
    fun tappingAPictureOpensTheGalleryAndTheRowFollowsItsPage() {
        val activity = screens.open(101)
        val pager = activity.findViewById<ProductPager>(ViewIds.viewholder_product_pager_pager)
        // Tapping the first picture starts the gallery for a result, carrying all three image
        // URLs.
        pager.getChildAt(0).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(3, request.getStringArrayListExtra("com.torlanix.product.extra.imageUrls")!!.size)

        // The gallery is built from the same request intent, so it shows the same images.
        val gallery = Robolectric.buildActivity(LargePicturePagerActivity::class.java, request).setup().get()
        val pageText = gallery.findViewById<TextView>(ViewIds.page_text)
        assertEquals("1/3", pageText.text)
        // The label is one-based: index 2 of three pictures reads "3/3".
        gallery.galleryPager.currentItem = 2
        assertEquals("3/3", pageText.text)
        // Going back sets the result, which holds the zero-based page index.
        gallery.onBackPressed()
        val result = shadowOf(gallery).resultIntent
        assertEquals(2, result.getIntExtra("resultExtraPageIndex", -1))

        // Feeding that result back to the product page makes its pager follow the gallery to index
        // 2.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        StartTest.idle()
        assertEquals(2, pager.currentItem)
        assertEquals("3/3", activity.findViewById<TextView>(ViewIds.viewholder_product_pager_page_text).text)
    }

    @Test
    fun promotionsAndDeliveryRowsOpenTheirDialogs() {
        val activity = screens.open(101)
        tapRow(firstScreen(activity), "1 promotion")
        val promotions = ShadowDialog.getLatestDialog()
        val rows = list(promotions.window!!.decorView, ViewIds.product_activity_list)
        // A single row matches the "1 promotion" summary.
        assertEquals(1, rows.childCount)
        tapRow(rows, "Tea time")
        // Picking a promotion closes the dialog before the detail page starts.
        assertFalse(promotions.isShowing)
        val promotion = shadowOf(activity).nextStartedActivity
        assertEquals(com.torlanix.module.promotion.ui.PromotionDetailActivity::class.java.name, promotion.component?.className)
        // the promotion page reads the same promotion
        val page = Robolectric.buildActivity(com.torlanix.module.promotion.ui.PromotionDetailActivity::class.java, promotion).setup().get()
        val header = page.findViewById<android.view.ViewGroup>(com.torlanix.R.id.header)
        // The header is filled after its own load, so await polls until its first TextView is
        // non-empty.
        assertEquals("Tea time", StartTest.await { (header.getChildAt(0) as TextView).text.toString().takeIf { it.isNotEmpty() } })

        tapRow(firstScreen(activity), "Free shipping over $990")
        val delivery = ShadowDialog.getLatestDialog()
        assertTrue(delivery.isShowing)
        val text = texts(delivery.window!!.decorView)
        assertTrue(text.toString(), "Home delivery\nConvenience store pickup" in text && "Free shipping over $990" in text)
        // Opening the delivery dialog must be the last analytics event logged.
        assertEquals(listOf("event", "Product page", "Click delivery"), AnalyticsTracker.getInstance().events.last())
    }

    @Test
    fun storeStockStaffBoardAndBrandRowsOpenTheirPages() {
        val stock = "com.torlanix.base.router.args.StoreStockQueryFragment"
        val board = "com.torlanix.base.router.args.StaffBoard"
        val brand = "com.torlanix.base.router.args.brands.BrandSalePage"
        // All three routes are captured before open, so the three taps record their names and
        // arguments in tap order.
        screens.capture(stock, board, brand)
        val activity = screens.open(101)
        tapRow(firstScreen(activity), "In-store stock")
        tapRow(firstScreen(activity), "My summer outfit")
        tapRow(firstScreen(activity), "Torla Basics")
        assertEquals(listOf(stock, board, brand), screens.opened.map { it.first })
        // Store stock gets the whole sale page wrapper, the staff board gets its id as a string,
        // and the brand route gets the brand id and name.
        assertEquals(101, screens.opened[0].second.getParcelable<SalePageWrapper>("salePageWrapper")!!.salePageId)
        assertEquals("501", screens.opened[1].second.getString("id"))
        assertEquals(7, screens.opened[2].second.getInt("brandId"))
        assertEquals("Torla Basics", screens.opened[2].second.getString("brandName"))
        // A brand tap logs a click with the brand id, brand name, page type and sale page id.
        assertEquals(listOf("click", "Related brand", 7, "Torla Basics", "Sale page", 101), AnalyticsTracker.getInstance().events.last())
    }

    @Test
    fun secondScreenTabsShowDescriptionSpecAndRelatedProducts() {
        // Colours are set before opening so the second screen's tabs read them. Only a main colour
        // is given.
        theme.ThemeManager.getInstance().setColors(mapOf("mainThemeColor" to "#3F51B5"))
        val activity = screens.open(101)
        tapRow(firstScreen(activity), "More details")
        assertTrue(activity.productFragment.isSecondPageShown)
        val second = activity.productFragment.secondScreen
        // The theme sends no regular colour: unselected tab labels keep the theme's own colour.
        assertEquals(activity.getColor(app.res.OutlineColorRes.cms_color_black_20_alpha_50),
            second.requireView().findViewById<TextView>(ViewIds.layout_product_tab_middle_tab_textview).currentTextColor)
        assertEquals(listOf("event", "Product page", "Page change", "Click to second page"), AnalyticsTracker.getInstance().events.last())

        val details = list(second.requireView(), ViewIds.product_second_screen_list)
        var video: android.view.View = details.findViewById(ViewIds.viewholder_product_youtube_thumbnail_imageview)
        // Walks up from the thumbnail to the nearest ancestor with a click listener, as tapRow
        // does for text.
        while (!video.hasOnClickListeners()) video = video.parent as android.view.View
        video.performClick()
        assertEquals("https://www.youtube.com/watch?v=tee101video", shadowOf(activity).nextStartedActivity.dataString)
        second.requireView().findViewById<android.view.View>(ViewIds.product_second_screen_zoom).performClick()
        assertEquals("https://shop.torlanix.example/SalePage/Description/101", shadowOf(activity).nextStartedActivity.dataString)

        // The middle tab switches the same list to the spec rows.
        second.requireView().findViewById<TextView>(ViewIds.layout_product_tab_middle_tab_textview).performClick()
        val spec = texts(list(second.requireView(), ViewIds.product_second_screen_list))
        assertTrue(spec.toString(), "Material" in spec && "Cotton 100%" in spec && "Taiwan" in spec)

        // The right tab shows related products. Tapping one opens another product page (102) and
        // logs select_item with both sale page ids.
        second.requireView().findViewById<TextView>(ViewIds.layout_product_tab_right_tab_textview).performClick()
        tapRow(list(second.requireView(), ViewIds.product_second_screen_list), "Canvas tote")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(102, next.getIntExtra(ProductPageActivity.EXTRA_SALE_PAGE_ID, 0))
        assertEquals(listOf("select_item", "Hot sale ranking", "102", "Canvas tote", "Sale page", "101"), AnalyticsTracker.getInstance().events.last())
    }
}
