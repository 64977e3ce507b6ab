/*
 * Binds a list of title and detail pairs into RecyclerView rows inflated from retail_store_row.
 * The row whose position equals chosen is highlighted, and each row shows an action label only
 * when actionText is given. Row taps and action taps go to separate callbacks, each with the
 * holder's position at tap time. Assigning rows redraws the whole list; changing chosen alone
 * redraws nothing.
 */
package com.torlanix.px.selectstore.delivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.LayoutIds
import app.main.ViewIds

/** Rows of a title and a detail line; a tap on the row or on its action reports the row's position. */
class StoreRowAdapter(
    private val onRowClick: (Int) -> Unit,
    private val actionText: String? = null,
    private val onActionClick: (Int) -> Unit = {},
) : RecyclerView.Adapter<StoreRowAdapter.Holder>() {
    var rows: List<Pair<String, String>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    // -1 matches no position, so no row is highlighted; after changing it the caller has to notify
    // the adapter, or bound rows keep their old highlight.
    var chosen = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.row_title)
        val detail: TextView = view.findViewById(ViewIds.row_detail)
        val action: TextView = view.findViewById(ViewIds.row_action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.retail_store_row, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = rows[position].first
        holder.detail.text = rows[position].second
        holder.itemView.isSelected = position == chosen
        // adapterPosition is read when the tap happens, not when the row is bound, so the callback
        // gets the row's current index after inserts or removals; it can be
        // RecyclerView.NO_POSITION while the row is mid-update.
        holder.itemView.setOnClickListener { onRowClick(holder.adapterPosition) }
        holder.action.visibility = if (actionText == null) View.GONE else View.VISIBLE
        holder.action.text = actionText
        holder.action.setOnClickListener { onActionClick(holder.adapterPosition) }
    }
}
