package promotionlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener

/** A payment method row; a tap reports its payment id. */
class PaymentHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView) {
    interface Listener {
        fun onPaymentClick(paymentId: String)
    }

    fun bind(wrapper: PaymentWrapper) {
        textView.text = wrapper.title
        itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
    }
}
