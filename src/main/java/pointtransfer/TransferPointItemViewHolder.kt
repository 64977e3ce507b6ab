package pointtransfer

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds

class TransferPointItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onItemClick: ((TransferPointItem) -> Unit)? = null

    fun bind(item: TransferPointItem) {
        itemView.findViewById<TextView>(ViewIds.card_title).text = item.brandName
        itemView.findViewById<TextView>(ViewIds.card_code).text = item.cardNumber
        itemView.findViewById<RadioButton>(ViewIds.card_radio).isChecked = item.isSelected
        itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
