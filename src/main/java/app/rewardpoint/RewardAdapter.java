/*
 * Drives the reward RecyclerView from a list of AdapterItem. Each item's getType() becomes the
 * view type, and onCreateViewHolder inflates the matching layout and RewardViewHolder subclass for
 * it. Binding hands the item and its position to that holder, and each holder casts the item to
 * its own concrete class. An item's type must therefore agree with the class of the item.
 */
package app.rewardpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.main.LayoutIds;
import app.rewardpoint.item.AdapterItem;

public class RewardAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill and replace this list directly; the adapter itself never calls any notify
     * method after a change.
     */
    public ArrayList<AdapterItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * The raw RewardViewHolder is used, so bind takes the item without a generic check.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RewardViewHolder customViewHolder = (RewardViewHolder) holder;
        customViewHolder.bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RewardViewHolder holder;

        // Type 0 is the top time row, 1 a point cell and 2 the bottom text. Any other value falls
        // back to a point cell.
        switch (viewType) {
            case 2:
                view = inflater.inflate(LayoutIds.reward_my_point_bottom_text_item, parent, false);
                holder = new RewardViewHolder.BottomTextViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(LayoutIds.reward_point_recycleview_layout, parent, false);
                holder = new RewardViewHolder.PointNumberViewHolder(view);
                break;
            case 0:
                view = inflater.inflate(LayoutIds.reward_my_point_top_item, parent, false);
                holder = new RewardViewHolder.TopItemViewHolder(view);
                break;
            default:
                view = inflater.inflate(LayoutIds.reward_point_recycleview_layout, parent, false);
                holder = new RewardViewHolder.PointNumberViewHolder(view);
                break;
        }

        return holder;
    }
}
