/*
 * Lists the catering reservation orders, one per line, and hides the whole row when there are
 * none.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.cms.adapter.CmsAdapter
import app.main.ViewIds
import com.torlanix.cms.CmsPageType
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders

/** The member's catering reservation orders, one a line. */
class CmsCateringReservationViewHolder(
    itemView: View,
    val pageType: CmsPageType,
    val listener: CmsAdapter.CateringReservationListener,
) : CmsBaseViewHolder(itemView) {
    private val ordersView: TextView = itemView.findViewById(ViewIds.cms_catering_orders)!!

    override fun bind(data: Any?) {
        // Data that is null, of another type, or holds null orders all count as an empty list.
        val orders = (data as? CmsCateringReservationOrders)?.orders.orEmpty()
        ordersView.text = orders.joinToString("\n")
        itemView.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
    }
}
