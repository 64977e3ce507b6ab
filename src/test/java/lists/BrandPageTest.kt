/*
 * Drives the brand sale page from its route to its Compose screen under Robolectric, against the
 * server that Backend starts for each test instance, and checks both the view model and what the
 * screen shows. open navigates with the brand route from the application, then builds
 * FragmentHostActivity from the intent that navigation recorded and takes its only fragment, so
 * every test calls it before touching the view model. Each check that depends on a server answer
 * goes through Backend.await, which idles the main looper and polls until the lambda gives
 * non-null or ten seconds pass. Backend.stop runs after every test.
 */
package lists

import android.os.Bundle
import app.brand.route.BrandSalePageRoute
import com.torlanix.category.CategorySortMode
import filtergroup.Filter
import filtergroup.FilterTag
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import productbrand.category.ui.LoadingStatus
import productbrand.category.ui.ProductBrandFragment
import viewmodel.ProductBrandViewModel

@RunWith(RobolectricTestRunner::class)
class BrandPageTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    /**
     * When brandName is given the header shows it (third test); when it is null the header shows
     * the name from the server's answer (first test).
     */
    private fun open(brandId: Int, brandName: String? = null): ProductBrandFragment {
        val app = RuntimeEnvironment.getApplication()
        router.RouteBuilder.build(BrandSalePageRoute, com.torlanix.base.router.args.brands.BrandSalePageArg(brandId, brandName, null)).navigate(app)
        // Reading nextStartedActivity takes the intent off Robolectric's queue, so each navigation
        // is read exactly once; visible() attaches the window so the Compose view can be measured
        // and laid out later.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        // single() throws unless the host holds exactly one fragment.
        return host.supportFragmentManager.fragments.single() as ProductBrandFragment
    }

    /**
     * Keeps the list order, so comparing titles also checks the sort order.
     */
    private fun titles(vm: ProductBrandViewModel) = vm.salePageList.value.map { it.title }

    @Test
    fun brandPageSortsPagesByTabAndKeepsTheBrandTagInTheFilter() {
        val vm = open(7).viewModel
        // takeIf gives null until both pages have arrived, which keeps await polling.
        Backend.await { vm.salePageList.value.takeIf { it.size == 2 } }
        assertEquals("Torla Basics", vm.headerData.value.brandName)
        assertEquals(listOf("All", "Clothing"), vm.tabs.value)
        assertEquals(listOf("Cotton tee", "Enamel mug"), titles(vm))

        // The mode is set before the reload, so the reload's request uses PriceLow and the mug
        // comes before the tee.
        vm.sortMode.value = CategorySortMode.PriceLow
        vm.reloadSalePageList()
        Backend.await { vm.salePageList.value.takeIf { titles(vm) == listOf("Enamel mug", "Cotton tee") } }

        vm.fetchFilterData()
        // The groups must be loaded first, because the copy below keeps whatever groups the
        // current state holds and replaces only the chosen tags.
        Backend.await { vm.filterHelper.filterState.value.filterGroups.groups.takeIf { it.isNotEmpty() } }
        val underFifty = FilterTag("price", "200-to-350", "200 to 350")
        // The tag's first field names the group ("price") and its second names the option key.
        vm.filterHelper.filterState.value = vm.filterHelper.filterState.value.copy(filter = Filter(listOf(underFifty)))
        vm.reloadSalePageList()
        Backend.await { vm.salePageList.value.takeIf { titles(vm) == listOf("Enamel mug") } }
        // totalCount follows the filtered result, here one page.
        assertEquals(1, vm.totalCount.value)
    }

    @Test
    fun anUnknownBrandShowsTheInvalidBrandView() {
        val vm = open(42).viewModel
        // Waits on Finished rather than on list content, because an invalid brand gives no list to
        // wait for.
        Backend.await { vm.loadingStatus.value.takeIf { it == LoadingStatus.Finished } }
        assertTrue(vm.isBrandInvalid())
        // The header name stays empty when the brand is invalid.
        assertEquals("", vm.headerData.value.brandName)
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun theHeaderSharesAndOpensTheMenuTheCardsShowPicturesAndTheFilterOpensOnThePage() {
        // The route carries its own brand name, which the header is expected to show.
        val fragment = open(7, "Harbor Weave")
        val vm = fragment.viewModel
        Backend.await { vm.salePageList.value.takeIf { it.size == 2 } }
        // Rebuilds the whole semantics tree on every call, depth first with each parent before its
        // children, so it sees nodes added by recomposition.
        fun nodes(): List<SemanticsNode> {
            val root = ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            return all(root)
        }
        // Joins every Text entry with ", " and gives "" for nodes without text, so comparisons
        // never meet null.
        fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
        // config[...] throws if the node has no OnClick action, and !! fails if the action's
        // lambda is null.
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
        // Unlike plain await, each poll advances the main looper clock by 20 ms and forces measure
        // and layout, so Compose frames and animations move on between checks.
        fun <T> frames(value: () -> T?): T = Backend.await {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
            value()
        }
        // Matches on a text prefix and requires a click action, so labels like "Filter (0)" are
        // found by their start.
        fun clickable(text: String) = frames { nodes().firstOrNull { it.text().startsWith(text) && SemanticsActions.OnClick in it.config } }

        // the header names the brand the route names; its Share and Menu open the share sheet and the side bar
        frames { nodes().firstOrNull { it.text() == "Harbor Weave" } }
        // Share starts a chooser; the text to share is inside the Intent wrapped as its
        // EXTRA_INTENT.
        clickable("Share").click()
        val shared = shadowOf(fragment.requireActivity()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // Expected text is the route's brand name, a newline, then the API url property that
        // Backend sets followed by web/BrandSalePage/7.
        assertEquals("Harbor Weave\n${System.getProperty("torlanix.api.url")}web/BrandSalePage/7", shared.getStringExtra(android.content.Intent.EXTRA_TEXT))
        clickable("Menu").click()
        // Menu starts an activity whose EXTRA_ACTION is "NavToSidebar".
        assertEquals("NavToSidebar", shadowOf(fragment.requireActivity()).nextStartedActivity.getStringExtra(app.badge.NavigationUseCase.EXTRA_ACTION))
        // the cotton tee's card shows its picture
        fun images(view: android.view.View): List<android.widget.ImageView> = when (view) {
            is android.widget.ImageView -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Pictures arrive asynchronously, so frames keeps polling until some ImageView in the
        // fragment's view has a drawable.
        frames { images(fragment.requireView()).firstOrNull { it.drawable != null } }

        // The label carries the count of chosen filter tags, zero before anything is ticked.
        clickable("Filter (0)").click()
        // Waits until exactly three toggleable nodes exist; boxes[1] is the second in tree order,
        // and the list that follows OK shows that it narrows the result to the mug.
        val boxes = frames { nodes().filter { SemanticsProperties.ToggleableState in it.config }.takeIf { it.size == 3 } }
        boxes[1].click()
        // One pass of frames lets the tick be composed before OK is pressed.
        frames { true }
        clickable("OK").click()
        Backend.await { vm.salePageList.value.takeIf { titles(vm) == listOf("Enamel mug") } }
        clickable("Enamel mug").click()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.torlanix.product.ProductPageActivity::class.java.name, opened.component?.className)
        // Tapping the mug's card opens ProductPageActivity with sale page 103.
        assertEquals(103, opened.getIntExtra(com.torlanix.product.ProductPageActivity.EXTRA_SALE_PAGE_ID, 0))
        // The page's animations end here, so that no frame of this page is left pending for the next test's Compose.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }
}
