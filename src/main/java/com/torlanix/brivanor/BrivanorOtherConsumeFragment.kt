/*
 * Shows the consumption rows passed in the fragment's arguments. The view is a bare RecyclerView
 * built in code with a vertical layout manager; once it exists, the parcelable list stored under
 * BrivanorConsumeFragment.ARG_OTHER_CONSUME_LIST is read and handed to ConsumeInfoAdapter.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.main.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.consume.ConsumeInfoAdapter
import com.torlanix.brivanor.models.MemberConsumeInfo

/** Spending at each store and elsewhere, opened from the store row of the summary. */
class BrivanorOtherConsumeFragment : Fragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.recycler_view
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing list gives an empty adapter instead of a crash, but requireArguments still
        // throws if the fragment was given no arguments at all.
        @Suppress("DEPRECATION")
        (view as RecyclerView).adapter = ConsumeInfoAdapter(
            requireArguments().getParcelableArrayList<MemberConsumeInfo>(BrivanorConsumeFragment.ARG_OTHER_CONSUME_LIST) ?: arrayListOf()
        )
    }
}
