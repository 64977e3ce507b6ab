/*
 * Rebuilds a row of text entries on each bind and gives every entry its own ClickDispatcher.
 * Entries share the row's width equally.
 */
package app.cms.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickDispatcher
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsQuickEntryData
import app.main.ViewIds

/** Shortcut entries in a row; a tap opens the entry's link. */
class CmsQuickEntryViewHolder(itemView: View, val listener: CmsAdapter.QuickEntryListener) : CmsBaseViewHolder(itemView) {
    private val row: LinearLayout = itemView.findViewById(ViewIds.cms_quick_entry_row)!!

    override fun bind(data: Any?) {
        // The row is recycled, so the previous bind's entries are removed first.
        row.removeAllViews()
        for (entry in (data as CmsQuickEntryData).items) {
            val view = TextView(row.context)
            view.text = entry.title
            view.gravity = android.view.Gravity.CENTER
            view.setOnClickListener(ClickDispatcher(this, entry))
            // Zero width with weight 1 splits the width equally, so four entries each get a
            // quarter.
            row.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
