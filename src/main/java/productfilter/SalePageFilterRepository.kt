/*
 * Loads a category's filter groups from the web CDN service and turns each into a GroupItem, or a
 * ChoiceItem for single-choice groups. The result is stored in groups, so fetch returns the stored
 * list until clear. fetchMore queries by keyword, merges new options into the groups already
 * shown, and stores the merged list too.
 */
package productfilter

import app.api.WebApiClient
import app.cms.AppConfig
import com.torlanix.data.model.salepage.SalePageFilterGroup
import com.torlanix.retrofit.ApiResponseUnwrapper
import wrapper.FilterWrapper

/** The filter groups of a category's sale pages, from the backend; options found by keyword join their group. */
class SalePageFilterRepository(private val categoryId: Int, private val shopId: Int = AppConfig.getShopId()) : FilterRepository {
    /**
     * Stores the last loaded or merged list, and becomes null again on clear.
     */
    private var groups: List<FilterWrapper>? = null

    /**
     * Returns the stored groups when present. Otherwise it loads with no keyword and stores the
     * result. A null response is stored as null, so the next call loads again.
     */
    override suspend fun fetch(): List<FilterWrapper>? = groups ?: ApiResponseUnwrapper.unwrap(
        WebApiClient.webCdnService.getSalePageFilterGroups(shopId, categoryId, null)
    ).data?.map(::toWrapper).also { groups = it }

    override suspend fun fetchMore(filterWrapperList: List<FilterWrapper>, keyword: String): List<FilterWrapper>? {
        // Found groups are indexed by key, and a later duplicate key replaces an earlier one.
        val found = ApiResponseUnwrapper.unwrap(
            WebApiClient.webCdnService.getSalePageFilterGroups(shopId, categoryId, keyword)
        ).data.orEmpty().associateBy { it.groupKey }
        // Only groups already in the list gain options, so a found group with no match on screen
        // is dropped. Options whose key is already present are skipped. A group with a and b whose
        // search returns b and c ends with a, b and c.
        return filterWrapperList.map { wrapper ->
            val more = found[wrapper.groupKey]?.options.orEmpty()
                .filter { option -> wrapper.options.none { it.key == option.key } }
                .map { FilterWrapper.Option(it.key, it.name) }
            when (wrapper) {
                is FilterWrapper.GroupItem -> wrapper.copy(options = wrapper.options + more)
                is FilterWrapper.ChoiceItem -> wrapper.copy(options = wrapper.options + more)
            }
        }.also { groups = it }
    }

    /**
     * Sums the ticked options across all groups. Two groups with 2 and 1 ticked give 3.
     */
    override fun selectedCount(filterWrapperList: List<FilterWrapper>) =
        FilterCounter { filterWrapperList.sumOf { group -> group.options.count { it.selected } } }

    override fun clear() {
        groups = null
    }

    private fun toWrapper(group: SalePageFilterGroup): FilterWrapper {
        val options = group.options.map { FilterWrapper.Option(it.key, it.name) }
        // Single-choice groups become ChoiceItem, which FilterFragment routes to toggleChoice.
        return if (group.isSingleChoice) FilterWrapper.ChoiceItem(group.groupKey, group.title, options)
        else FilterWrapper.GroupItem(group.groupKey, group.title, options)
    }
}
