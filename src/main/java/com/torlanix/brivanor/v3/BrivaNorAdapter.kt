/*
 * Turns the fragment's MemberListItem rows into view holders. getItemViewType maps each row's
 * class to a ViewType and returns its ordinal, and onCreateViewHolder turns that number back into
 * a ViewType to choose a layout and holder. The fragment fills items itself and notifies the
 * adapter, and each holder's bind draws its row. Holders that start actions get the fragment: tier
 * clicks go to onTierClick, menu rows use the card selector's callback, and the shortcuts row
 * wires five buttons.
 */
package com.torlanix.brivanor.v3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorState
import app.brivanor.MemberListItem
import app.items.CommonItem
import app.items.PromotionItem
import app.membercard.BrivaNorItemViewHolder
import app.membercard.DeliveryStatusViewHolder
import app.membercard.LoyaltyPointViewHolder
import app.membercard.MemberCardViewHolder2
import app.memberitems.DeliveryStatusData
import com.torlanix.R
import zenmetix.BaseViewHolder

/**
 * The member zone list: the member card, the points row, the delivery row, the shortcuts, the menu
 * rows, the info rows and the tier's promotions, each with its holder.
 */
class BrivaNorAdapter(private val fragment: BrivaNorFragmentV3) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * View types travel as ordinals, which from turns back into values by index.
     */
    enum class ViewType {
        Card, SmallCard, TelriNex, Dashboard, Simple, LoyaltyInfo, Common, Promotion;

        companion object {
            /**
             * Indexes values() directly, so a number outside 0 to 7 throws
             * ArrayIndexOutOfBoundsException.
             */
            fun from(type: Int): ViewType = values()[type]
        }
    }

    /**
     * The fragment clears and fills this list and then notifies the adapter; a change made without
     * notifying leaves the list on screen out of date.
     */
    val items = mutableListOf<MemberListItem>()

    /** The last row of the info card (points and info rows), or -1 when there is no info row. */
    fun getInfoEndPosition(): Int = items.indexOfLast { it is CommonItem || it is carddata.MemberCardItem }

    override fun getItemCount() = items.size

    /**
     * Checks are made in order. carditem.MemberCardItem becomes the big card and
     * carddata.MemberCardItem the points row; these are two classes with the same simple name. Any
     * row not matched, such as a CommonItem, falls to Common.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is carditem.MemberCardItem -> ViewType.Card
        is carddata.MemberCardItem -> ViewType.LoyaltyInfo
        is DeliveryStatusData -> ViewType.TelriNex
        is ShortcutsItem -> ViewType.Dashboard
        is BrivaNorState -> ViewType.Simple
        is PromotionItem -> ViewType.Promotion
        else -> ViewType.Common
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.from(viewType)) {
            // Card and SmallCard share one layout and one holder.
            ViewType.Card, ViewType.SmallCard -> MemberCardViewHolder2(inflater.inflate(R.layout.member_card, parent, false)).apply {
                onTierClickListener = { fragment.onTierClick(it) }
            }
            ViewType.LoyaltyInfo -> LoyaltyPointViewHolder(inflater.inflate(R.layout.member_card_loyalty, parent, false))
            ViewType.TelriNex -> DeliveryStatusViewHolder(inflater.inflate(R.layout.delivery_status_item, parent, false))
            ViewType.Dashboard -> ShortcutsViewHolder(inflater.inflate(R.layout.member_zone_shortcuts, parent, false), fragment)
            ViewType.Simple -> BrivaNorItemViewHolder(inflater.inflate(R.layout.brivanor_item, parent, false)).apply {
                onItemClickListener = fragment.cardSelector.callback
            }
            // Common and Promotion rows share the one-line text holder, which picks the text by
            // the row's class.
            ViewType.Common, ViewType.Promotion -> TextRowViewHolder(inflater.inflate(R.layout.member_zone_text_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position], position)

    /** The shortcuts row: e-coupons, browsing history, member messages, trade history, e-vouchers. */
    object ShortcutsItem : MemberListItem

    class ShortcutsViewHolder(itemView: View, fragment: BrivaNorFragmentV3) : BaseViewHolder(itemView) {
        init {
            // Each shortcut button id is paired with the action it runs; the actions are built
            // once per holder with the fragment.
            val actions = mapOf(
                R.id.member_zone_shortcut_cytero to app.membercard.CyteroAction(fragment),
                R.id.member_zone_shortcut_history to app.membercard.MemberHistoryAction(fragment),
                R.id.member_zone_shortcut_notify to app.membercard.MemberNotifyAction(fragment),
                R.id.member_zone_shortcut_trades to app.membercard.TradesHistoryAction(fragment),
                R.id.member_zone_shortcut_evoucher to app.membercard.EVoucherListAction(fragment),
            )
            // Every id listed must exist in member_zone_shortcuts; a missing one makes this line
            // throw NullPointerException.
            actions.forEach { (id, action) -> itemView.findViewById<View>(id).setOnClickListener { action() } }
        }
    }

    /** An info row or a promotion row: one line of text. */
    class TextRowViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(data: MemberListItem, position: Int) {
            // Any row other than CommonItem or PromotionItem leaves the text empty.
            itemView.findViewById<TextView>(R.id.member_zone_text_row_title).text = when (data) {
                is CommonItem -> data.text
                is PromotionItem -> data.title
                else -> ""
            }
        }
    }
}
