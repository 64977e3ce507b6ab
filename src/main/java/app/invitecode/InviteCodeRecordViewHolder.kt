/*
 * Holds one record page: an empty-state layout and a RecyclerView, both looked up lazily, plus an
 * inner list adapter. During construction an observer is registered, and the adapter is attached
 * to the list with a vertical LinearLayoutManager. The observer switches the page from the empty
 * layout to the list the first time items are inserted.
 */
package app.invitecode

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inviterecord.InviteCodeRecordListAdapter
import app.main.ViewIds
import app.views.ViewFinder

class InviteCodeRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val emptyLayoutLazy: Lazy<View> = ViewFinder.bindView(view,  ViewIds.invite_code_record_empty_layout)
    val recyclerViewLazy: Lazy<View> = ViewFinder.bindView(view, ViewIds.invite_code_record_recycler_view)

    val recordAdapter: InviteCodeRecordListAdapter = InviteCodeRecordListAdapter()

    init {
        // Swap the empty layout for the list once the first records arrive
        recordAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            // This flag latches after the first non-empty insert. Only inserts are observed, so
            // later removals never bring the empty layout back.
            private var hasItems: Boolean = false

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!hasItems && itemCount > 0) {
                    hasItems = true
                    getRecyclerView().visibility = View.VISIBLE
                    getEmptyLayout().visibility = View.GONE
                }
            }
        })
        // Calling getRecyclerView here forces the lazy lookup during construction, so a missing
        // view fails when the holder is created.
        getRecyclerView().adapter = recordAdapter
        getRecyclerView().layoutManager = LinearLayoutManager(view.context)
    }

    fun getEmptyLayout(): View {
        return emptyLayoutLazy.value as View
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerViewLazy.value as RecyclerView
    }
}
