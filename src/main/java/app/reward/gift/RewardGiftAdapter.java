/*
 * RecyclerView adapter for a reward gift list: type 0 items get a top header row, and type 1 and
 * all other types get a gift detail row. Each holder is bound with its item and position. Items
 * live in the public list, which starts empty.
 */
package app.reward.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.main.LayoutIds;

import rewards.RewardItem;

public class RewardGiftAdapter extends RecyclerView.Adapter {

    /**
     * Callers change this list directly, so the adapter must be notified of changes before
     * RecyclerView redraws them.
     */
    public ArrayList<RewardItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * The cast is unchecked because the holder is raw; each item must match the holder type
     * created for its view type, or bind throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RewardGiftViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        RewardGiftViewHolder viewHolder;

        // Unknown types fall back to the detail row.
        switch (viewType) {
            case 0:
                v = inflater.inflate(LayoutIds.reward_gift_top_item, parent, false);
                viewHolder = new RewardGiftViewHolder.RewardGiftTopViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(LayoutIds.reward_gift_detail_list_item, parent, false);
                viewHolder = new RewardGiftViewHolder.RewardGiftItemViewHolder(v);
                break;
            default:
                v = inflater.inflate(LayoutIds.reward_gift_detail_list_item, parent, false);
                viewHolder = new RewardGiftViewHolder.RewardGiftItemViewHolder(v);
                break;
        }

        return viewHolder;
    }
}
