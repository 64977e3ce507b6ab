/*
 * Shows one promotion's title and description. A tap on the row goes to the listener held by the
 * ActivityListView given at construction.
 */
package productactivity;

import android.view.View;
import android.widget.TextView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import app.main.ViewIds;
import app.ui.adapter.ItemViewHolder;

/** One promotion of the promotions dialog; a tap goes to the list's listener. */
public class ActivityViewHolder extends ItemViewHolder {
    private final TextView title;
    private final TextView description;
    /**
     * Kept so a tap can reach whatever listener the list has at that moment.
     */
    private final ActivityListView listView;

    public ActivityViewHolder(View itemView, ActivityListView listView) {
        super(itemView);
        this.listView = listView;
        title = itemView.findViewById(ViewIds.viewholder_product_activity_title);
        description = itemView.findViewById(ViewIds.viewholder_product_activity_description);
    }

    @Override
    public void bind(Object element, int position) {
        ProductApplicableActivityDetailModel activity = (ProductApplicableActivityDetailModel) element;
        title.setText(activity.title);
        description.setText(activity.description);
        // The listener is read when the row is tapped, not when it is bound, so one set on the
        // list later still gets the tap, and with none set the tap does nothing. Each bind
        // replaces the click listener, so a recycled row reports its current promotion.
        itemView.setOnClickListener(v -> {
            if (listView.listener != null) {
                listView.listener.onActivityClick(activity);
            }
        });
    }
}
