package productactivity;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/** A tapped promotion closes the dialog and goes to the dialog's listener. */
public class ActivityClickListener implements ActivityListView.OnActivityClickListener {
    public final ActivityDialog dialog;

    public ActivityClickListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityClick(ProductApplicableActivityDetailModel activity) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onActivityClick(activity);
        }
    }
}
