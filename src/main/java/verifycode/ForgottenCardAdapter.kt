/*
 * Lists the forgotten cards; a tap flips the shared item's isSelected in place, and rows redraw
 * from it. Assigning items doesn't redraw by itself.
 */
package verifycode

import app.main.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The forgotten cards, each with a check box; a tap toggles it. */
class ForgottenCardAdapter(var items: List<ForgottenCardItem>) : RecyclerView.Adapter<CardDetailsFetcher>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardDetailsFetcher(
        LayoutInflater.from(parent.context).inflate(R.layout.forgotten_card_item, parent, false)
    ).apply {
        // The item object itself is changed, so whoever holds the same list sees the choice;
        // notifyDataSetChanged then rebinds every row so its check box matches.
        onItemClick = { item ->
            item.isSelected = !item.isSelected
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CardDetailsFetcher, position: Int) = holder.bind(items[position])
}
