/*
 * Checks the tag product list opened from smart tag chips, its grid and list card layouts, the
 * favourite and cart buttons on its cards, and a buy-again card on a CMS page. Screens open from a
 * chip click, through tagList, or through Backend.openLink; the test then takes the intent
 * Robolectric recorded and builds FragmentHostActivity from it. RecyclerView children exist only
 * after the test measures and lays out the list itself, so every child lookup follows a measure
 * and layout call, repeated after each setGrid switch. Favourites are checked in TraceLocalStore
 * and cart lines in the server's ApiStore part, both polled with Backend.await.
 */
package lists

import analytics.AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.category.ui.SmallProductCardComponentView
import com.torlanix.category.ui.SmartTagView
import navigation.FragmentHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.main.ViewIds
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun smartTagChipOpensTheTagListWithSmallCards() {
        val app = RuntimeEnvironment.getApplication()
        // screenName and itemId are set before setTags, and the chip click then records an
        // analytics event whose fourth field is the tag text.
        val tagView = SmartTagView(app).apply { screenName = "Sale page"; itemId = "104" }
        // With false the chips go into smart_tag_list; the last test passes true and reads
        // smart_tag_list_multi_line instead.
        tagView.setTags(listOf("Summer", "Cotton"), false)
        val chip = tagView.contentView.findViewById<ChipGroup>(ViewIds.smart_tag_list).getChildAt(0) as Chip
        chip.performClick()

        // events.last() is the most recently tracked event; index 3 holds the keyword.
        val event = AnalyticsTracker.getInstance().events.last()
        assertEquals("Summer", event[3])
        val intent = shadowOf(app).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        val fragment = host.supportFragmentManager.fragments.single() as TagCategoryFragment
        // Only the tapped chip's tag is handed to the list, not every tag on the view.
        assertEquals(listOf("Summer"), fragment.tags)
        Backend.await { fragment.items.takeIf { it.isNotEmpty() } }
        // Items keep the server's order, 101 then 102.
        assertEquals(listOf(101, 102), fragment.items.map { it.salePageId })
        assertEquals("2 products", fragment.countView.text.toString())

        // Children are created only once the list is laid out; in grid mode the first child is the
        // tee's card.
        fragment.list.measure(1080, 1920)
        fragment.list.layout(0, 0, 1080, 1920)
        val grid = fragment.list.getChildAt(0) as SmallProductCardComponentView
        assertEquals("Cotton tee", grid.titleView!!.text.toString())
        // The tee's grid card shows its suggested price, while the tote's row below hides it.
        assertEquals(View.VISIBLE, grid.suggestPriceView!!.visibility)
        fragment.setGrid(false)
        // Exact specs give the list a known 1080 width for the row check that follows.
        fragment.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        fragment.list.layout(0, 0, 1080, 1920)
        // Child 1 is the second item, the tote.
        val row = fragment.list.getChildAt(1) as SmallListProductCardComponentView
        // a list row spans the list
        assertEquals(1080, row.width)
        assertEquals("Canvas tote", row.titleView!!.text.toString())
        assertEquals(View.GONE, row.suggestPriceView!!.visibility)
    }

    @Test
    fun aCardsHeartFavouritesAndUnfavouritesItsSalePage() {
        // In the "Bags" list the first card belongs to sale page 102.
        val fragment = tagList("Bags")
        val card = fragment.list.getChildAt(0) as SmallProductCardComponentView
        // The first toggle adds 102 to the local favourites; the second removes it and shows a
        // toast, which is awaited before the store is checked again.
        card.favButton!!.toggle()
        Backend.await { app.trace.TraceLocalStore(fragment.context).salePageIds().takeIf { 102 in it } }
        card.favButton!!.toggle()
        Backend.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == "Removed from favourites" } }
        assertTrue(102 !in app.trace.TraceLocalStore(fragment.context).salePageIds())
    }

    @Test
    fun aCardsHeartStaysAsTappedAfterSwitchingBetweenGridAndList() {
        val fragment = tagList("Bags")
        (fragment.list.getChildAt(0) as SmallProductCardComponentView).favButton!!.performClick()
        Backend.await { app.trace.TraceLocalStore(fragment.context).salePageIds().takeIf { 102 in it } }
        // The row built after the switch must read the favourite already stored, not a state kept
        // by the old grid card.
        fragment.setGrid(false)
        fragment.list.measure(1080, 1920)
        fragment.list.layout(0, 0, 1080, 1920)
        val row = fragment.list.getChildAt(0) as SmallListProductCardComponentView
        // Asserts that the row built after the switch shows 102 as favourite.
        assertTrue(row.favButton!!.isFavorite)
        row.favButton!!.performClick()
        Backend.await { app.trace.TraceLocalStore(fragment.context).salePageIds().takeIf { 102 !in it } }
        fragment.setGrid(true)
        fragment.list.measure(1080, 1920)
        fragment.list.layout(0, 0, 1080, 1920)
        // The grid card rebuilt after the second switch reflects the removal done from the row.
        assertFalse((fragment.list.getChildAt(0) as SmallProductCardComponentView).favButton!!.isFavorite)
    }

    /**
     * Opens TagCategoryFragment with one tag in EXTRA_TAGS, waits for its items and lays out the
     * list, so callers can take children straight away.
     */
    private fun tagList(tag: String): TagCategoryFragment {
        val app = RuntimeEnvironment.getApplication()
        navigation.FragmentRoute.forClass(TagCategoryFragment::class.java)
            .apply { arguments = android.os.Bundle().apply { putStringArray(TagCategoryFragment.EXTRA_TAGS, arrayOf(tag)) } }.open(app)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = host.supportFragmentManager.fragments.single() as TagCategoryFragment
        Backend.await { fragment.items.takeIf { it.isNotEmpty() } }
        fragment.list.measure(1080, 1920)
        fragment.list.layout(0, 0, 1080, 1920)
        return fragment
    }

    @Test
    fun trackedTagKeywordLosesItsWhitespace() {
        val app = RuntimeEnvironment.getApplication()
        val tagView = SmartTagView(app)
        // The run of spaces inside "red  shoes" is removed from the tracked keyword, giving
        // "redshoes".
        tagView.setTags(listOf("red  shoes"), true)
        val chip = tagView.contentView.findViewById<ChipGroup>(ViewIds.smart_tag_list_multi_line).getChildAt(0) as Chip
        chip.performClick()
        assertEquals("redshoes", AnalyticsTracker.getInstance().events.last()[3])
    }

    @Test
    fun aSmallCardsCartButtonAddsItsSalePage() {
        val card = tagList("Bags").list.getChildAt(0) as SmallProductCardComponentView
        card.addToCartButton!!.performClick()
        Backend.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == "Added to the shopping cart" } }
        // part fetches the ApiStore part of the server's store, creating it with the lambda if
        // absent; the line for 1021 must hold quantity 1.
        assertEquals(1, backend.server.store().part(standin.ApiStore::class.java) { standin.ApiStore() }.cartLine(1021)!!.qty)
    }

    @Test
    fun aBuyAgainCardShowsItsPricesAddsToTheCartAndSavesItsFavourite() {
        // Opens CMS page 77 through its app link.
        val host = Backend.openLink("torlanix://CmsCustomPage/77")
        val page = host.supportFragmentManager.fragments.single() as com.torlanix.cms.CmsPageFragment
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.cms_page_list)!!
        // Each poll lays out the page, finds the first adapter item whose type is 18, returns null
        // from await while there is none, descends first children to the nested RecyclerView, lays
        // that out and takes its first card.
        val card = Backend.await {
            // A spec of 0 is UNSPECIFIED, and the 20000 height lets rows far down the page be
            // bound.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            list.findViewHolderForAdapterPosition(page.adapter.items.indexOfFirst { it.type == 18 }.takeIf { it >= 0 } ?: return@await null)
                ?.itemView?.let { row -> generateSequence(row) { (it as? ViewGroup)?.getChildAt(0) }.firstOrNull { it is androidx.recyclerview.widget.RecyclerView } }
                ?.let { carousel -> carousel.measure(0, 0); carousel.layout(0, 0, 1080, 1000); (carousel as androidx.recyclerview.widget.RecyclerView).getChildAt(0) }
        } as com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
        // Prices are shown with the "NT$" prefix; the suggested price sits beside the price and is
        // visible.
        assertEquals("NT$199", card.priceView.text.toString())
        assertEquals("NT$249", card.suggestPriceView.text.toString())
        assertEquals(View.VISIBLE, card.suggestPriceView.visibility)
        card.addToCartButton.performClick()
        // A non-null cart line for 1011 means the add reached the server.
        Backend.await { backend.server.store().part(standin.ApiStore::class.java) { standin.ApiStore() }.cartLine(1011) }
        card.favBackground.performClick()
        // The card's heart background adds sale page 101 to the local favourites.
        Backend.await { app.trace.TraceLocalStore(card.context).salePageIds().takeIf { 101 in it } }
    }
}
