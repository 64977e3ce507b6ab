package com.torlanix.px.salepagelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.log.ErrorLogger
import com.torlanix.category.CategorySortOption
import com.torlanix.category.SalePageListRepo
import com.torlanix.data.model.salepage.SalePageListData
import kotlinx.coroutines.runBlocking

/** What a page of the PX list asks for. */
data class SalePageQuery(val categoryId: Int, val sortOption: CategorySortOption?)

/** One page's list: its query and the data source now loading it (invalidated when the query changes). */
class PageState(var query: SalePageQuery) {
    var dataSource: DataSource<Int, SalePageListData.Item>? = null
    val salePages: LiveData<PagedList<SalePageListData.Item>> = LivePagedListBuilder(
        object : DataSource.Factory<Int, SalePageListData.Item>() {
            override fun create(): DataSource<Int, SalePageListData.Item> = Source(query).also { dataSource = it }
        },
        PagedList.Config.Builder().setPageSize(SalePageListRepo.PAGE_SIZE).setEnablePlaceholders(false).build()
    ).build()

    private class Source(private val query: SalePageQuery) : PositionalDataSource<SalePageListData.Item>() {
        private fun fetch(start: Int, count: Int): List<SalePageListData.Item> = try {
            runBlocking {
                SalePageListRepo().byCategory(query.categoryId, start, query.sortOption?.orderType ?: "", count).salePageList
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
            emptyList()
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SalePageListData.Item>) =
            callback.onResult(fetch(0, params.requestedLoadSize), 0)

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SalePageListData.Item>) =
            callback.onResult(fetch(params.startPosition, params.loadSize))
    }
}

/** The PX list's pages by category id, shared by the main fragment and its pages. */
class SalePageListViewModel : ViewModel() {
    val pageStates = mutableMapOf<Int, PageState>()
}
