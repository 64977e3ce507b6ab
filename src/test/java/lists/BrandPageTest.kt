package lists

import android.os.Bundle
import brandtab.FilterInfo
import com.torlanix.category.CategorySortMode
import filtergroup.Filter
import filtergroup.FilterTag
import navigation.FragmentHostActivity
import navigation.FragmentRoute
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

    private fun open(brandId: Int): ProductBrandFragment {
        val app = RuntimeEnvironment.getApplication()
        FragmentRoute.forClass(ProductBrandFragment::class.java).apply { arguments = Bundle().apply { putInt("brandId", brandId) } }.open(app)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        return host.supportFragmentManager.fragments.single() as ProductBrandFragment
    }

    private fun titles(vm: ProductBrandViewModel) = vm.salePageList.value.map { it.title }

    @Test
    fun brandPageSortsPagesByTabAndKeepsTheBrandTagInTheFilter() {
        val vm = open(7).viewModel
        Backend.await { vm.salePageList.value.takeIf { it.size == 2 } }
        assertEquals("Torla Basics", vm.headerData.value.brandName)
        assertEquals(listOf("All", "Clothing"), vm.tabs.value)
        assertEquals(listOf("Cotton tee", "Enamel mug"), titles(vm))

        vm.sortMode.value = CategorySortMode.PriceLow
        vm.reloadSalePageList()
        Backend.await { vm.salePageList.value.takeIf { titles(vm) == listOf("Enamel mug", "Cotton tee") } }

        vm.fetchFilterData()
        Backend.await { vm.filterHelper.filterState.value.filterGroups.groups.takeIf { it.isNotEmpty() } }
        val underFifty = FilterTag("price", "200-to-350", "200 to 350")
        vm.filterHelper.filterState.value = vm.filterHelper.filterState.value.copy(filter = Filter(listOf(underFifty)))
        vm.reloadSalePageList()
        Backend.await { vm.salePageList.value.takeIf { titles(vm) == listOf("Enamel mug") } }
        assertEquals(1, vm.totalCount.value)
    }

    @Test
    fun anUnknownBrandShowsTheInvalidBrandView() {
        val vm = open(42).viewModel
        Backend.await { vm.loadingStatus.value.takeIf { it == LoadingStatus.Finished } }
        assertTrue(vm.isBrandInvalid())
        assertEquals("", vm.headerData.value.brandName)
    }
}
