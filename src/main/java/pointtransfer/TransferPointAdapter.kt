/*
 * Lists the cards that can receive a transfer. Each holder's click handler leaves only the tapped
 * card selected and then redraws every row.
 */
package pointtransfer

import app.main.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One choice among the cards: tapping a card selects it alone. */
class TransferPointAdapter(val items: List<TransferPointItem>) : RecyclerView.Adapter<TransferPointItemViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TransferPointItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.transfer_point_item, parent, false)
    ).apply {
        // Cards are compared by identity, so two cards with equal fields are still told apart. The
        // full redraw also clears the previously checked radio button.
        onItemClick = { chosen ->
            items.forEach { it.isSelected = it === chosen }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: TransferPointItemViewHolder, position: Int) = holder.bind(items[position])
}
