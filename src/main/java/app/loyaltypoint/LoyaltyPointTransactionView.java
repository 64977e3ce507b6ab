package app.loyaltypoint;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

/** The records page: the member's loyalty point records, closed by a footer row. */
public class LoyaltyPointTransactionView extends LoyaltyPointListView {

    /** Told when a record is tapped. */
    public interface TransactionListener {
        void onTransactionClick(LoyaltyPointTransaction transaction);
    }

    public final LoyaltyPointTransactionAdapter adapter = new LoyaltyPointTransactionAdapter();
    public final Runnable reload;

    public LoyaltyPointTransactionView(Context context, TransactionListener listener, Runnable reload) {
        super(context);
        this.reload = reload;
        adapter.listener = listener;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /** The records, with a footer row after them; no records shows the empty state. */
    public void setTransactions(List<LoyaltyPointTransaction> transactions) {
        refreshLayout.setRefreshing(false);
        adapter.items.clear();
        if (transactions != null && !transactions.isEmpty()) {
            adapter.items.addAll(transactions);
            adapter.items.add(new LoyaltyPointTransaction());
        }
        adapter.notifyDataSetChanged();
        setEmptyState(adapter.items.isEmpty());
    }

    @Override
    public void onRefresh() {
        reload.run();
    }
}
