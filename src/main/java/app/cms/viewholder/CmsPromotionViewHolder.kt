/*
 * Shows a promotion title with its activities listed one per line. A tap anywhere on the row is
 * handled by a ClickDispatcher carrying the whole promotion data as an ActivityItem.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.clicks.ClickDispatcher
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsPromotionData
import app.main.ViewIds
import cmsdata.ActivityItem

/** The shop's current activities, one a line; a tap opens the activity page. */
class CmsPromotionViewHolder(itemView: View, val listener: CmsAdapter.PromotionListener) : CmsBaseViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(ViewIds.cms_promotion_title)!!
    private val listView: TextView = itemView.findViewById(ViewIds.cms_promotion_list)!!

    override fun bind(data: Any?) {
        val item = data as CmsPromotionData
        titleView.text = item.title
        listView.text = item.activities.joinToString("\n")
        // The listener is replaced on each bind, so a recycled row reports its current item.
        itemView.setOnClickListener(ClickDispatcher(this, ActivityItem(item)))
    }
}
