package couponlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import com.torlanix.module.coupon.model.Coupon

/** A coupon row of a coupon picker; a tap selects its coupon. */
class CouponItemHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onCouponSelected(coupon: Coupon)
    }

    fun bind(coupon: Coupon) = itemView.setOnClickListener(DispatchingClickListener(this, coupon))
}
