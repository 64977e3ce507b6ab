/*
 * Binds a card's brand, number and selection state into a row. Row taps are routed through a
 * dispatcher that is given this holder and the bound card.
 */
package pointtransfer

import app.main.R
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher

class TransferPointItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The adapter sets this handler when it creates the holder.
     */
    var onItemClick: ((TransferPointItem) -> Unit)? = null

    fun bind(item: TransferPointItem) {
        itemView.findViewById<TextView>(R.id.card_title).text = item.brandName
        itemView.findViewById<TextView>(R.id.card_code).text = item.cardNumber
        itemView.findViewById<RadioButton>(R.id.card_radio).isChecked = item.isSelected
        // The listener is replaced on each bind, so a recycled row reports the card it currently
        // shows.
        itemView.setOnClickListener(ClickDispatcher(this, item))
    }
}
