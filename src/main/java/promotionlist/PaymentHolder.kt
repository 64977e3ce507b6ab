package promotionlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener

/** A payment method row; a tap reports its payment id. */
class PaymentHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onPaymentClick(paymentId: String)
    }

    fun bind(wrapper: PaymentWrapper) = itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
}
