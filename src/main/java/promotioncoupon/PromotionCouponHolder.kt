package promotioncoupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import coupondata.CouponItemData

/** A coupon row on a promotion; a tap reports its coupon. */
class PromotionCouponHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onCouponItemClick(item: CouponItemData)
    }

    fun bind(item: CouponItemData) = itemView.setOnClickListener(DispatchingClickListener(this, item))
}
