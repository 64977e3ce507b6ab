/*
 * RecyclerView adapter for a store list, in which each entry's type picks its row layout: 0 gives
 * a store row, 1 gives a bottom text row, and any other value gives a store row. Every row is
 * bound through StoreItemViewHolder, which receives the entry together with the context, listener,
 * empty state and footer flag held here. Callers fill the public locations list and set those
 * fields themselves.
 */
package app.pelsato.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

import app.main.LayoutIds;

import reminder.ReminderBannerState;

public class StoreListAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Callers change this list directly, and RecyclerView only shows those changes after a notify
     * call.
     */
    public ArrayList<LocationListDataList> locations;

    public StoreListListener listener;

    /**
     * Passed unchanged to every bind call, along with showFooter.
     */
    public ReminderBannerState emptyState;

    public boolean showFooter;

    public StoreListAdapter(Context context, StoreListListener listener) {
        this.context = context;
        this.locations = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type is used as the view type, so the stored type values must match the
        // cases in onCreateViewHolder.
        return locations.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StoreItemViewHolder) holder).bind(context, locations.get(position), listener, emptyState, showFooter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreItemViewHolder<LocationListDataList> viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        // Unknown types fall back to the store row, so every type still gets a holder.
        switch (viewType) {
            case 0:
                v = inflater
                        .inflate(LayoutIds.o2o_newstore_list_item, parent, false);
                viewHolder = new StoreItemViewHolder.StoreViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(LayoutIds.o2o_newlocation_bottom_text, parent, false);
                viewHolder = new StoreItemViewHolder.BottomTextViewHolder(v);
                break;
            default:
                v = inflater
                        .inflate(LayoutIds.o2o_newstore_list_item, parent, false);
                viewHolder = new StoreItemViewHolder.StoreViewHolder(v);
                break;
        }

        return viewHolder;
    }

    /**
     * Passed to each holder's bind; it declares no methods.
     */
    public interface StoreListListener {}

}
