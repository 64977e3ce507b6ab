/*
 * Shows a reservation title and, on tap, opens the item's link as an ACTION_VIEW intent.
 */
package app.cms.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.cms.data.CmsReservationData
import app.main.ViewIds

/** A reservation entry: its title; a tap opens the booking link. */
class CmsReservationViewHolder(itemView: View) : CmsBaseViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(ViewIds.cms_reservation_title)!!

    override fun bind(data: Any?) {
        val item = data as CmsReservationData
        titleView.text = item.title
        itemView.setOnClickListener {
            // When the item has no link, the tap does nothing.
            item.linkUrl?.let { url -> it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }
}
