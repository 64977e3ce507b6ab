/*
 * Shows a mixed consume list in a RecyclerView using three row kinds, chosen by each item's type:
 * a footer, a list item for custom entries, and a consume row for everything else. getItemViewType
 * turns a type into a code, onCreateViewHolder turns that code into a layout and a
 * ConsumeViewHolder subclass, and onBindViewHolder hands each row its item, the context and the
 * full list.
 */
package app.brivanor.consume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.brivanor.MemberConsumeType;

import java.util.ArrayList;

import app.main.LayoutIds;

public class ConsumeListAdapter extends RecyclerView.Adapter {

    public ArrayList<MemberConsumeInfo> items;
    public Context context;
    /**
     * Passed to every bind; CustomViewHolder keeps it so that a store row's click can open the
     * list of other consumption.
     */
    public ArrayList<MemberConsumeInfo> allItems;

    public ConsumeListAdapter(ArrayList<MemberConsumeInfo> items, Context context, ArrayList<MemberConsumeInfo> allItems) {
        this.items = items;
        this.context = context;
        this.allItems = allItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Footer maps to 0 and custom to 2, while any other type, including null, maps to 1. These
        // codes must match the branches in onCreateViewHolder.
        if (MemberConsumeType.FOOTER.getName().equals(items.get(position).type)) {
            return 0;
        } else if (MemberConsumeType.CUSTOM.getName().equals(items.get(position).type)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsumeViewHolder consumeViewHolder = (ConsumeViewHolder) holder;
        consumeViewHolder.bind(items.get(position), context, allItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brivanor_custom_recyclerview_footer, parent, false);
            viewHolder = new ConsumeViewHolder.DateViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.member_custom_list_item, parent, false);
            viewHolder = new ConsumeViewHolder.ListItemViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brivanor_custom_item, parent, false);
            viewHolder = new ConsumeViewHolder.CustomViewHolder(view);
        }
        return viewHolder;
    }

}
