/*
 * Handles a tap on the product activity row by replacing the fragment's activity dialog. It
 * dismisses any earlier dialog and builds a new ActivityDialog whose content is an
 * ActivityListView listing fragment.applicableActivities through a MultiTypeAdapter. It then
 * stores that dialog on the fragment and shows it. The tapped item is only cast to
 * ProductActivityValue, and its contents do not change what is shown.
 */
package product.firstscreen;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.ArrayList;

import app.main.LayoutIds;
import app.product.model.ProductActivityValue;
import productactivity.ActivityClickListener;
import productactivity.ActivityDialog;
import productactivity.ActivityListView;
import productactivity.ActivityViewHolder;
import v4.MultiTypeAdapter;
import v4.OnItemClickListener;

public class ActivityDialogListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ActivityDialogListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        ProductActivityValue activityValue = (ProductActivityValue) object;
        // Dismissing the stored dialog first keeps a second tap from stacking another dialog on
        // the one already open.
        if (null != fragment.activityDialog) {
                fragment.activityDialog.dismiss();
            }
            FragmentActivity activity = fragment.getActivity();
            ArrayList<ProductApplicableActivityDetailModel> activities = fragment.applicableActivities;
            ActivityDialog activityDialog = new ActivityDialog(activity);
            ActivityListView activityView = new ActivityListView(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activityView.getContext());
            MultiTypeAdapter adapter = new MultiTypeAdapter<>();
            // Rows of ProductApplicableActivityDetailModel are bound by ActivityViewHolder using
            // the given layout.
            adapter.register(ProductApplicableActivityDetailModel.class, ActivityViewHolder.class, LayoutIds.viewholer_product_activity, activityView);
            // Copies the list's current elements into the adapter. A null list throws here, and
            // later changes to the fragment's list do not reach this adapter.
            adapter.items.addAll(activities);
            activityView.recyclerView.setLayoutManager(layoutManager);
            activityView.recyclerView.setAdapter(adapter);
            // The fragment receives the dialog's callbacks.
            activityDialog.listener = fragment;
            // Taps inside the list are handled by a listener that holds this dialog.
            activityView.setOnActivityClickListener(new ActivityClickListener(activityDialog));
            activityDialog.setContentView(activityView);
            // Stored so the next tap can find and dismiss this dialog.
            fragment.activityDialog = activityDialog;
            activityDialog.show();
    }
}
