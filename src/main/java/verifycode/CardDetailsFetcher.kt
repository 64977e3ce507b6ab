/*
 * Shows one forgotten card's code and check state. onItemClick is set by the adapter, and each
 * bind replaces the row's click listener with one built for the newly bound item.
 */
package verifycode

import app.main.R
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher

/** A row of the forgotten-card list. */
class CardDetailsFetcher(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onItemClick: ((ForgottenCardItem) -> Unit)? = null

    fun bind(item: ForgottenCardItem) {
        itemView.findViewById<TextView>(R.id.card_code).text = item.cardCode
        itemView.findViewById<CheckBox>(R.id.card_check).isChecked = item.isSelected
        itemView.setOnClickListener(ClickDispatcher(this, item))
    }
}
