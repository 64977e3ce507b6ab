/*
 * Shows the member's consumption rows in a RecyclerView built in code. ConsumeListAdapter receives
 * the two parcelable lists read from the fragment's arguments together with a context. The caller
 * must supply arguments under the keys below.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.main.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.consume.ConsumeListAdapter
import com.torlanix.brivanor.models.MemberConsumeInfo

/** The consumption summary: total, online, store and custom rows and the date of the last update. */
class BrivanorConsumeFragment : Fragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A fixed id lets the view framework save and restore the list's state.
            id = R.id.recycler_view
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The single-argument getParcelableArrayList is deprecated from API 33; a missing list
        // becomes empty rather than null.
        @Suppress("DEPRECATION")
        (view as RecyclerView).adapter = ConsumeListAdapter(
            args.getParcelableArrayList<MemberConsumeInfo>(ARG_CONSUME_LIST) ?: arrayListOf(),
            requireContext(),
            args.getParcelableArrayList<MemberConsumeInfo>(ARG_OTHER_CONSUME_LIST) ?: arrayListOf(),
        )
    }

    companion object {
        /**
         * The caller stores ArrayLists of MemberConsumeInfo under these exact keys, including
         * their spelling.
         */
        const val ARG_CONSUME_LIST = "brivanor.consume.data"
        const val ARG_OTHER_CONSUME_LIST = "brivanor.other.comsume.data"
    }
}
