/*
 * Covers the product filter screen's view model and view, and the web bridge page reached from a
 * FullUrl app link. The filter test opens FilterFragment for category 3, waits for its groups,
 * then mixes a checkbox tick in the view with a toggleChoice call on the view model, so the count
 * reflects both. fetchMore then reloads options by keyword while keeping the ticks. The bridge
 * test feeds messages straight into the page's Bridge and idles the looper so their updates reach
 * the views.
 */
package lists

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.CheckBox
import app.web.view.BridgeWebActivity
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import productfilter.FilterFragment
import productfilter.FilterViewModel
import productfilter.SalePageFilterRepository
import wrapper.FilterWrapper

@RunWith(RobolectricTestRunner::class)
class FilterAndBridgeTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun filterTicksOptionsCountsThemAndFindsMoreByKeyword() {
        val app = RuntimeEnvironment.getApplication()
        FragmentRoute.forClass(FilterFragment::class.java).apply {
            arguments = Bundle().apply { putInt(FilterFragment.EXTRA_CATEGORY_ID, 3) }
        }.open(app)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = host.supportFragmentManager.fragments.single() as FilterFragment
        val groups = Backend.await { fragment.viewModel.liveData.value }
        // The first group holds the brand options in this order.
        assertEquals(listOf("torla-basics", "torla-bags", "torla-cafe"), groups[0].options.map { it.key })
        // The second group is a ChoiceItem; ProductCardTest shows that such a group keeps only one
        // choice.
        assertTrue(groups[1] is FilterWrapper.ChoiceItem)

        // Idling builds the group rows before the view tree is walked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (0 until fragment.groupsView.childCount).map { fragment.groupsView.getChildAt(it) as android.view.ViewGroup }
            .flatMap { row -> (0 until row.childCount).map(row::getChildAt) }
            .filterIsInstance<CheckBox>().first { it.text == "Torla Bags" }.performClick()
        // toggleChoice gives true here, and with the checkbox tick the count is 2.
        assertTrue(fragment.viewModel.toggleChoice("price", "over-350"))
        assertEquals(2, fragment.viewModel.selectedCount())
        assertEquals("2 selected", fragment.countView.text.toString())

        fragment.viewModel.fetchMore("bags")
        Backend.await { fragment.viewModel.loading.value?.takeIf { !it } }
        // After fetchMore("bags") the first group holds three options and both ticks survive.
        assertEquals(3, fragment.viewModel.liveData.value!![0].options.size)
        assertEquals(2, fragment.viewModel.selectedCount())
    }

    @Test
    fun filterWithNoRepositoryOrAFailedFetchIsEmpty() {
        // With a null repository fetch posts an empty list; await accepts it, since an empty list
        // is not null.
        val noRepository = FilterViewModel(null)
        noRepository.fetch()
        assertEquals(emptyList<FilterWrapper>(), Backend.await { noRepository.liveData.value })
        assertEquals(0, noRepository.selectedCount())
        // Category 99 is this test's failed fetch; the list ends empty once loading turns false.
        val unknown = FilterViewModel(SalePageFilterRepository(99))
        unknown.fetch()
        Backend.await { unknown.loading.value?.takeIf { !it } }
        assertEquals(emptyList<FilterWrapper>(), unknown.liveData.value)
    }

    @Test
    fun aWebLinkOpensTheBridgePageWhoseMessagesSetTheTitleAndCount() {
        val main = Robolectric.buildActivity(com.torlanix.MainActivity::class.java).get()
        // The web url is Uri-encoded into the path after FullUrl, and the opened intent carries it
        // decoded.
        assertTrue(app.main.IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://FullUrl/" + Uri.encode("http://localhost/page")))))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("http://localhost/page", opened.dataString)
        val page = Robolectric.buildActivity(BridgeWebActivity::class.java, opened).setup().get()
        val bridge = page.Bridge()
        bridge.postMessage("title", "Spring sale")
        // "3.9" is shown as "3", so the count is cut down to a whole number, not rounded.
        bridge.postMessage("count", "3.9")
        Backend.idle()
        assertEquals("Spring sale", page.title.toString())
        assertEquals("3", page.countView.text.toString())
        // dispatch gives false for an unknown message type, yet the store still keeps the raw
        // value under that key.
        assertFalse(page.viewModel.repository.dispatch("unknown", "x"))
        assertEquals("x", page.viewModel.store.messages["unknown"])
    }
}
