/*
 * Lists loyalty point infos in a vertical RecyclerView. The view loads nothing itself: a refresh
 * runs the caller's reload, and the list changes only when setPointInfos is called.
 */
package app.loyaltypoint;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import java.util.List;

/** The valid-points page: the points still valid, by expiry date. */
public class LoyaltyPointExpireDateView extends LoyaltyPointListView {
    public final LoyaltyPointExpireDateAdapter adapter = new LoyaltyPointExpireDateAdapter();
    public final Runnable reload;

    public LoyaltyPointExpireDateView(Context context, Runnable reload) {
        super(context);
        this.reload = reload;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stops the refresh spinner and replaces every item, with null counting as none. The empty
     * state shows when no item is left.
     */
    public void setPointInfos(List<LoyaltyPointInfo> infos) {
        refreshLayout.setRefreshing(false);
        adapter.items.clear();
        if (infos != null) {
            adapter.items.addAll(infos);
        }
        adapter.notifyDataSetChanged();
        setEmptyState(adapter.items.isEmpty());
    }

    @Override
    public void onRefresh() {
        reload.run();
    }
}
