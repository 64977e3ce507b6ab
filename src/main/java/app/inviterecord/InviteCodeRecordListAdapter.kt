/*
 * Shows invite records in a paged RecyclerView. Each row inflates invite_code_record_item, and its
 * holder fills the name, status, mission, reward and time. DiffUtil matches rows by record id and
 * redraws a row when its record no longer equals the new one.
 */
package app.inviterecord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.record.InviteCodeRecord
import com.torlanix.R

/** One page of invite records, loaded page by page as the list scrolls. */
class InviteCodeRecordListAdapter : PagedListAdapter<InviteCodeRecord, InviteCodeRecordListAdapter.RecordViewHolder>(Diff) {
    class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.invite_code_record_name)
        private val status: TextView = view.findViewById(R.id.invite_code_record_status)
        private val mission: TextView = view.findViewById(R.id.invite_code_record_mission)
        private val reward: TextView = view.findViewById(R.id.invite_code_record_reward)
        private val time: TextView = view.findViewById(R.id.invite_code_record_time)

        /**
         * A null record, as getItem gives for a row not yet loaded, blanks every field and hides
         * the status.
         */
        fun bind(record: InviteCodeRecord?) {
            name.text = record?.name
            status.text = record?.status
            // The status is hidden when empty too, so rows without one take no space.
            status.visibility = if (record?.status.isNullOrEmpty()) View.GONE else View.VISIBLE
            mission.text = record?.mission
            reward.text = record?.reward
            // The time depends on the kind: the processing time for a record in progress, the
            // completion time for a finished one. This when is an expression, so it must cover
            // every kind; a new kind needs a branch here.
            time.text = when (record) {
                is InviteCodeRecord.Processing -> record.processingTime
                is InviteCodeRecord.Complete -> record.completeTime
                null -> ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.invite_code_record_item, parent, false))

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) = holder.bind(getItem(position))

    private object Diff : DiffUtil.ItemCallback<InviteCodeRecord>() {
        override fun areItemsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) = oldItem.id == newItem.id
        // Uses the records' own equals, so a changed field under the same id rebinds that row.
        override fun areContentsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) = oldItem == newItem
    }
}
