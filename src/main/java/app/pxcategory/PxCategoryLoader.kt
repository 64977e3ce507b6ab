package app.pxcategory

import androidx.lifecycle.LifecycleCoroutineScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.category.CategoryFilter
import com.torlanix.px.salepagelist.PxCategoryViewModel
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the PX list's root categories (the tabs) and, in the page's own scope, the sub-categories of [categoryId];
 * on the first load the tab of [categoryId] is selected. The pages read [orderBy] from the page's arguments.
 */
class PxCategoryLoader(
    private val isFirstLoad: Boolean,
    private val viewModel: PxCategoryViewModel,
    private val categoryId: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val orderBy: CategoryFilter?,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roots = categories(0) ?: return
        viewModel.rootCategories.value = roots
        if (isFirstLoad) viewModel.rootCategoryEvent.value = roots.indexOfFirst { it.id == categoryId }.coerceAtLeast(0)
        lifecycleScope.launch { categories(categoryId)?.let { viewModel.subCategories.value = it } }
    }

    private suspend fun categories(parentId: Int) = try {
        ApiResponseUnwrapper.unwrap(WebApiClient.webCdnService.getShopCategoryList(AppConfig.getShopId(), parentId)).data.orEmpty()
    } catch (e: Exception) {
        ErrorLogger.log(e)
        null
    }
}
