/*
 * Shows the member cards plus a footer row as a RecyclerView adapter. Each row's view type is the
 * ordinal of the item's own type. The footer type gets a plain holder that calls onFooterClick,
 * and every other type gets a card holder whose click forwarders are handed the adapter itself.
 * Assigning items does not notify the adapter, so callers must do that themselves.
 */
package com.torlanix.brivanor.v3.cardmanager

import app.main.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.BaseCardViewHolder
import app.brivanor.cardmanager.CardManagerCallbackForwarder
import app.brivanor.cardmanager.CardViewHolder
import app.brivanor.cardmanager.MemberCardItem
import app.brivanor.cardmanager.MemberCardViewHolder
import app.brivanor.cardmanager.NotifyCallbackAction
import app.brivanor.cardmanager.NotifyCallbackAction2

class CardManagerAdapter : RecyclerView.Adapter<BaseCardViewHolder<MemberCardItem>>() {
    enum class ViewType { Normal, Footer }

    var items: List<MemberCardItem> = emptyList()
    var onItemClick: ((MemberCardItem) -> Unit)? = null
    var onPrimaryAction: ((MemberCardItem) -> Unit)? = null
    var onSecondaryAction: ((MemberCardItem) -> Unit)? = null
    var onFooterClick: (() -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * The item's type ordinal is compared against ViewType.Footer.ordinal, which is 1, so the two
     * enums must keep matching positions.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder<MemberCardItem> {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ViewType.Footer.ordinal) {
            return CardViewHolder(inflater.inflate(R.layout.member_card_manager_footer, parent, false)).apply {
                // onFooterClick is read at click time, so it may be assigned after the holders
                // exist.
                itemView.setOnClickListener { onFooterClick?.invoke() }
            }
        }
        return MemberCardViewHolder(inflater.inflate(R.layout.member_card_manager_item, parent, false)).apply {
            onCardClick = CardManagerCallbackForwarder(this@CardManagerAdapter)
            onDeleteClick = NotifyCallbackAction(this@CardManagerAdapter)
            onTransferClick = NotifyCallbackAction2(this@CardManagerAdapter)
        }
    }

    override fun onBindViewHolder(holder: BaseCardViewHolder<MemberCardItem>, position: Int) = holder.bind(items[position])
}
