/*
 * Outer adapter with two pages, each a full record list with its own empty-state hint. Page 0
 * shows firstList and page 1 shows secondList. Each page's holder forwards its list to an inner
 * list adapter, which drives the swap from empty layout to list.
 */
package app.invitecode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.record.InviteCodeRecord
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds

class InviteCodeRecordAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var firstList: PagedList<InviteCodeRecord>? = null
    var secondList: PagedList<InviteCodeRecord>? = null

    override fun getItemCount(): Int {
        // The count stays at two even while both lists are still null.
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as InviteCodeRecordViewHolder

        // Position 0 picks firstList. Any other position, which with two items means only 1, picks
        // secondList.
        val list = if (position == 0) {
            firstList
        } else {
            secondList
        }

        // While a list is null nothing is bound, so the holder keeps whatever hint and list it
        // last showed.
        if (list != null) {
            if (position == 0) {
                // Page 0 gets the general empty hint, while page 1 gets the hint for completed
                // records.
                val textView = holder.getEmptyLayout().findViewById<TextView>(ViewIds.empty_view_text)
                textView.text = textView.context.getString(StringRes2.invite_code_record_empty_view_hint)
            } else {
                val textView = holder.getEmptyLayout().findViewById<TextView>(ViewIds.empty_view_text)
                textView.text = textView.context.getString(StringRes2.invite_code_record_complete_empty_view_hint)
            }
            // The insert events this produces in the inner adapter are what make the holder hide
            // the empty layout.
            holder.recordAdapter.submitList(list)
        }
    }
}
