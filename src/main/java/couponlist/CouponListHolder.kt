package couponlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import coupondata.CouponItemData

/** A coupon row of a coupon list; a tap reports its coupon. */
class CouponListHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onItemDataClick(data: CouponItemData)
    }

    fun bind(data: CouponItemData) = itemView.setOnClickListener(DispatchingClickListener(this, data))
}
