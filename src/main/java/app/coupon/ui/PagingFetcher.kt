/*
 * Collects every page of a paged source. It calls fetchPage once at offset zero, and that call
 * must set totalCount on the PagingInfo it receives. The remaining pages are then requested
 * concurrently on an IO scope and appended in offset order. If any page request fails, awaitAll
 * rethrows and the whole fetch fails.
 */
package app.coupon.ui

import app.main.ViewSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PagingFetcher(private val pageSize: Int) {

    private val scope: CoroutineScope = ViewSettings.createScope(Dispatchers.IO)

    data class PagingInfo(
        var totalCount: Int,
        val currentOffset: Int,
        val limit: Int
    )

    suspend fun <T> fetchAll(fetchPage: suspend (PagingInfo) -> List<T>): List<T> {
        val pagingInfo = PagingInfo(
            totalCount = 0,
            currentOffset = 0,
            limit = pageSize
        )
        // The first fetch fills in totalCount
        val firstPage: List<T> = fetchPage(pagingInfo)

        // If totalCount is never set, it stays 0 and only the first page is returned.
        if (pageSize >= pagingInfo.totalCount) return firstPage

        val couponList: MutableList<T> = firstPage.toMutableList()

        val deferreds: MutableList<Deferred<List<T>>> = mutableListOf()
        // pageSize must be positive here because step rejects zero. For example, pageSize 20 and
        // totalCount 45 start requests at offsets 20 and 40.
        for (offset in pageSize..< pagingInfo.totalCount step pageSize) {
            deferreds.add(scope.async {
                val newPageInfo = PagingInfo(
                    totalCount = pagingInfo.totalCount,
                    currentOffset = offset,
                    limit = pagingInfo.limit
                )
                return@async fetchPage(newPageInfo)
            })
        }

        val restPages = deferreds.awaitAll()

        restPages.forEach { couponList.addAll(it) }

        return couponList
    }
}
