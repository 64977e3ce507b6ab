/*
 * Fetches filter lists, fetches more from a current list and keyword, and gives FilterCounters.
 */
package productfilter

import wrapper.FilterWrapper

interface FilterRepository {
    suspend fun fetch(): List<FilterWrapper>?
    suspend fun fetchMore(filterWrapperList: List<FilterWrapper>, keyword: String): List<FilterWrapper>?
    fun selectedCount(filterWrapperList: List<FilterWrapper>): FilterCounter
    fun clear()
}
