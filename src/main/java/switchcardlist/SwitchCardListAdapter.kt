/*
 * Lists loyalty cards, each with a radio button, and keeps one selected per tap. The adapter gives
 * every holder a callback that marks the tapped item selected, clears all others and redraws the
 * list. Each bound row sends its clicks to a ClickDispatcher given the holder and the item.
 */
package switchcardlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.main.R
import switchcarddata.LoyaltyCardItem

/** The member's loyalty cards, one chosen. */
class SwitchCardListAdapter(val items: List<LoyaltyCardItem>) : RecyclerView.Adapter<SwitchCardItemViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SwitchCardItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.transfer_point_item, parent, false)
    ).apply {
        onItemClick = { chosen ->
            items.forEach { it.isSelected = it === chosen }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SwitchCardItemViewHolder, position: Int) = holder.bind(items[position])
}

class SwitchCardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set by the adapter right after creation; null until then.
     */
    var onItemClick: ((LoyaltyCardItem) -> Unit)? = null

    fun bind(item: LoyaltyCardItem) {
        itemView.findViewById<TextView>(R.id.card_title).text = item.name
        itemView.findViewById<TextView>(R.id.card_code).text = item.cardNumber
        itemView.findViewById<RadioButton>(R.id.card_radio).isChecked = item.isSelected
        itemView.setOnClickListener(ClickDispatcher(this, item))
    }
}
