/*
 * Holds standalone checks for small helpers, each run under Robolectric with the application from
 * RuntimeEnvironment. They cover result wrapping and unwrapping, javascript URL building, result
 * codes and messages, slot-key-to-analytics-label lookups, a row spacing decoration, two text view
 * holders, a buy-again product card, and the tag registry with its option dialog. The tests share
 * nothing except the application context, so they can run in any order.
 */
package lists

import analytics.AnalyticsLabels
import android.graphics.Rect
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import app.option.OptionItem
import app.productcard.binding.ProductCardMapper
import app.section.SectionWrapper
import app.tagwrapper.TagRegistry
import app.ui.viewholder.ProductDottedTextViewHolder
import app.ui.viewholder.TextViewHolder
import app.utils.buildJavascriptCall
import app.utils.unwrapFailure
import app.utils.wrapResult
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.product.ui.ProductDottedTextView
import item.DottedTextItem
import item.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import recyclerview.ItemSpacingDecoration
import result.ResultCode
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class SupportCodeTest {
    /**
     * This is a getter, so the application is looked up on each use rather than stored when the
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun resultsWrapAndUnwrapAndJavascriptCallsAreBuilt() {
        // unwrapFailure needs a continuation, but the test only reads the returned Result, so the
        // continuation does nothing.
        val completion = Continuation<Int>(EmptyCoroutineContext) {}
        val failure = IllegalStateException("x")
        // The exception equality here is identity, so the same failure instance must survive the
        // wrap and unwrap.
        assertEquals(failure, Result.failure<Int>(failure).wrapResult().unwrapFailure(completion).exceptionOrNull())
        assertEquals(3, Result.success(3).wrapResult().unwrapFailure(completion).getOrNull())
        // Each argument is single-quoted and the arguments are comma-joined; with no arguments the
        // call gets empty parentheses.
        assertEquals("javascript:show('a','b')", buildJavascriptCall("show", "a", "b"))
        assertEquals("javascript:show()", buildJavascriptCall("show"))
        // The argument is placed inside the braces, and the braces themselves stay in the message.
        assertEquals("Connection exception (http status code: {500})", ResultCode.POST_SERVER_FAILED.getMsg("500"))
        assertEquals(915, ResultCode.UNKNOWN_ERROR.status)
    }

    @Test
    fun homeSlotKeysMapToAnalyticsLabels() {
        assertEquals("Home Theme Ad", AnalyticsLabels.getSpLabel("MobileHome_SpThemeCAd"))
        // A null key yields an empty label rather than an exception.
        assertEquals("", AnalyticsLabels.getSpLabel(null))
        // The old table is looked up by key, and the label's letter need not match the letter in
        // the key.
        assertEquals("Old Hotspot C Ad", AnalyticsLabels.getOldSpLabel("MobileHome_SpHotSpotEAd"))
        assertEquals("Old Banner", AnalyticsLabels.getOldSpLabel("SpBanner"))
        // An unknown old key throws, unlike the null case of getSpLabel.
        assertThrows(IllegalArgumentException::class.java) { AnalyticsLabels.getOldSpLabel("MobileHome_Nothing") }
    }

    @Test
    fun onlyTheFirstRowGetsTheTopSpacing() {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        // Two plain text rows with no binding logic, so only the decoration can shift their
        // positions.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { text = "row" }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 2
        }
        list.addItemDecoration(ItemSpacingDecoration(30))
        list.measure(500, 500)
        list.layout(0, 0, 500, 500)
        // getDecoratedBoundsWithMargins includes the decoration's insets, so the child's top minus
        // the bound's top is the top inset.
        val first = Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(0), it) }
        val second = Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(1), it) }
        // 30 for the first row and 0 for the second: the decoration adds top space to position 0
        // only.
        assertEquals(30, list.getChildAt(0).top - first.top)
        assertEquals(0, list.getChildAt(1).top - second.top)
    }

    @Test
    fun detailTextRowsShowTheirItems() {
        val plain = TextViewHolder(TextView(app))
        plain.bind(TextItem("Made in Taiwan"), 0)
        assertEquals("Made in Taiwan", plain.text.text.toString())
        val row = android.widget.FrameLayout(app).apply {
            // The holder finds its text view by this id, so the view must carry the id inside the
            // row it is given.
            addView(ProductDottedTextView(app).apply { id = ViewIds.viewholder_product_dotted_textview })
        }
        val dotted = ProductDottedTextViewHolder(row)
        dotted.bind(DottedTextItem("Keep dry"), 0)
        assertEquals("Keep dry", dotted.text.text.toString())
    }

    @Test
    fun aBuyAgainCardShowsItsCmsProductAndTogglesItsHeart() {
        val card = com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView(app, com.torlanix.cms.CmsPageType.MainPage)
        val product = com.torlanix.data.model.cms.model.data.CmsProduct(salePageId = 102, title = "Canvas tote", price = "250")
        card.setupCmsProduct(ProductCardMapper.toProductCardData(
            product, com.torlanix.data.model.cms.model.data.CmsProductCardEdge(1.0), false))
        assertEquals("Canvas tote", card.titleView.text.toString())
        // The raw price "250" is shown with the NT$ prefix added.
        assertEquals("NT$250", card.priceView.text.toString())
        // A click on the heart's background, not on the button itself, is what flips the favorite
        // state.
        card.favBackground.performClick()
        assertTrue(card.addToFavButton.isFavorite)
    }

    @Test
    fun tagRegistryGroupsSectionsByTagAndPicksOptions() {
        val registry = TagRegistry(1)
        // reset registers only tags "a" and "b", so later calls for "zzz" are ignored.
        registry.reset(listOf(PromotionEngineGroup("a"), PromotionEngineGroup("b")))
        registry.addWrappers("a", listOf(SectionWrapper("s1")))
        registry.addWrappers("zzz", listOf(SectionWrapper("lost")))
        registry.addDefaultWrapper("a")
        registry.setCount("a", 3)
        registry.setCount("zzz", 9)
        // Tag "a" ends with two wrappers: the one added explicitly and the one addDefaultWrapper
        // adds.
        assertEquals(2, registry.getWrappers("a").size)
        assertEquals(3, registry.getCount("a"))
        // The count set for the unregistered tag is dropped, so reading it returns 0.
        assertEquals(0, registry.getCount("zzz"))
        assertEquals(1, registry.allWrappers.size)

        var picked = ""
        // The picker shows a real dialog, so it needs a set-up activity as its host.
        val screen = org.robolectric.Robolectric.buildActivity(navigation.FragmentHostActivity::class.java).setup().get()
        val picker = TagRegistry("Sort", listOf(OptionItem("Newest") { picked = "Newest" }, OptionItem("Cheapest") { picked = "Cheapest" }), screen)
        picker.showDialog()
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Item position 1 is the second option, so its lambda runs and sets picked to "Cheapest".
        dialog.listView.performItemClick(null, 1, 1)
        assertTrue(picked == "Cheapest")
    }
}
