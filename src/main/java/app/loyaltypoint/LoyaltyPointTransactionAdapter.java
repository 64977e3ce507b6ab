/*
 * Shows loyalty point transactions in a RecyclerView, with an item row for each entry and a footer
 * row for the last one. Both holders extend LoyaltyPointTransactionViewHolder, so binding only
 * calls bind with the entry at the position.
 */
package app.loyaltypoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.main.LayoutIds;

/**
 * Loyalty point adapter
 */
public class LoyaltyPointTransactionAdapter extends RecyclerView.Adapter {

    private static final int TYPE_TRANSACTION_ITEM = 0;
    private static final int TYPE_TRANSACTION_FOOTER = 1;
    public List<LoyaltyPointTransaction> items;
    /**
     * Passed to item holders only when they are created, and never to footer holders.
     */
    public LoyaltyPointTransactionView.TransactionListener listener;

    public LoyaltyPointTransactionAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last entry in items, not an extra row. With 5 items, positions 0 to 3
        // are items and 4 is the footer; with one item, that item is the footer.
        if (position >= getItemCount() - 1) {
            return TYPE_TRANSACTION_FOOTER;
        }
        return TYPE_TRANSACTION_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LoyaltyPointTransactionViewHolder viewHolder = (LoyaltyPointTransactionViewHolder) holder;
        viewHolder.bind(items.get(position));
        viewHolder.isRecyclable();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LoyaltyPointTransactionViewHolder viewHolder;

        if (viewType == TYPE_TRANSACTION_ITEM) {
            View itemView = layoutInflater.inflate(LayoutIds.member_loyalty_point_transaction_viewholder, viewGroup, false);
            viewHolder = new TransactionItemViewHolder(itemView, listener);
        } else {
            View itemView = layoutInflater.inflate(LayoutIds.member_loyalty_point_transaction_footer, viewGroup, false);
            viewHolder = new TransactionFooterViewHolder(itemView);
        }

        return viewHolder;
    }

}
