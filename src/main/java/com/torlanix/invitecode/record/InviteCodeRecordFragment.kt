/*
 * Shows two paged lists of invite records, in progress and completed, as tabs over a ViewPager2.
 * onViewCreated creates the repo and adapter, attaches the tabs, then builds one LiveData of
 * PagedList per list through pages. Each PagedList lands in its own adapter field, and its page is
 * then refreshed. Loading runs in RecordSource, which blocks the paging thread while a suspend
 * loader fetches a page and reports the first load through the shared loading flag.
 */
package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.CallbackDispatcher
import app.dispatch.InviteCodeRecordRepo
import app.invitecode.InviteCodeRecordAdapter
import app.invitecode.ui.ProgressVisibilityObserver
import app.log.ErrorLogger
import app.record.InviteCodeRecord
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import kotlinx.coroutines.runBlocking

/** The member's invite records: the invites in progress and the completed ones, page by page. */
class InviteCodeRecordFragment : Fragment() {
    /**
     * The repo and adapter are set in onViewCreated, so touching them earlier throws.
     */
    lateinit var repo: InviteCodeRecordRepo
    lateinit var adapter: InviteCodeRecordAdapter
    /**
     * One flag is shared by both lists' data sources, so whichever first load ends first hides the
     * progress bar.
     */
    val loading = MutableLiveData<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invite_code_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repo = InviteCodeRecordRepo(requireContext())
        adapter = InviteCodeRecordAdapter(requireContext())
        val pager = view.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        pager.adapter = adapter
        // attach() links the tabs to the pager, and the adapter must be set before this line.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.invite_code_record_tabs), pager, CallbackDispatcher(adapter)).attach()
        loading.observe(viewLifecycleOwner, ProgressVisibilityObserver(view.findViewById<ProgressBar>(R.id.invite_code_record_progress), 0))
        // In-progress records feed firstList and refresh pager page 0.
        pages { offset, limit -> repo.getProcessingList(offset, limit) }.observe(viewLifecycleOwner) {
            adapter.firstList = it
            adapter.notifyItemChanged(0)
        }
        // Completed records feed secondList and refresh pager page 1.
        pages { offset, limit -> repo.getCompleteList(offset, limit) }.observe(viewLifecycleOwner) {
            adapter.secondList = it
            adapter.notifyItemChanged(1)
        }
    }

    /**
     * Wraps a suspend loader in a paging pipeline. The factory makes a fresh RecordSource each
     * time paging asks, for example after an invalidation, and every source shares the loader and
     * the loading flag. Pages hold 20 items with no placeholders, and the initial load hint keeps
     * its Config default of three pages, so the first call asks for offset 0 and limit 60, and the
     * next one for position 60 and size 20.
     */
    private fun pages(load: suspend (Int, Int) -> List<InviteCodeRecord>): LiveData<PagedList<InviteCodeRecord>> {
        val factory = object : DataSource.Factory<Int, InviteCodeRecord>() {
            override fun create(): DataSource<Int, InviteCodeRecord> = RecordSource(load, loading)
        }
        return LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()).build()
    }

    /** Loads records from the backend on the paging thread; a failed page is empty. */
    class RecordSource(
        private val load: suspend (Int, Int) -> List<InviteCodeRecord>,
        private val loading: MutableLiveData<Boolean>,
    ) : PositionalDataSource<InviteCodeRecord>() {
        /**
         * runBlocking turns the suspend loader into the synchronous call PositionalDataSource
         * expects. A failure is logged and gives an empty list, which looks the same as having no
         * records.
         */
        private fun fetch(offset: Int, limit: Int): List<InviteCodeRecord> = try {
            runBlocking { load(offset, limit) }
        } catch (e: Exception) {
            ErrorLogger.log(e)
            emptyList()
        }

        /**
         * postValue is used because this runs off the main thread. LiveData may merge a quick true
         * then false, so a fast load can show no progress at all.
         */
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InviteCodeRecord>) {
            loading.postValue(true)
            // The first page always starts at position 0, and no total count is passed, so the
            // list only grows as pages arrive.
            callback.onResult(fetch(0, params.requestedLoadSize), 0)
            loading.postValue(false)
        }

        /**
         * Later pages load without touching the loading flag, so no progress bar shows for them.
         */
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InviteCodeRecord>) {
            callback.onResult(fetch(params.startPosition, params.loadSize))
        }
    }

    companion object {
        /**
         * This is the page size for both lists.
         */
        const val PAGE_SIZE = 20
    }
}
