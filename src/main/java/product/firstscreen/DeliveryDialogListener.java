/*
 * Handles a tap on the delivery row. It dismisses any earlier delivery dialog and builds a new
 * DeliveryDialog whose DeliveryInfoView is given the fragment's current sale page wrapper. It
 * stores that dialog on the fragment, shows it, and then logs a product-page "click delivery"
 * event with no label. The tapped item is only cast to ProductPayInfo.
 */
package product.firstscreen;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import analytics.AnalyticsTracker;
import app.main.StringRes2;
import app.product.model.ProductPayInfo;
import delivery.DeliveryDialog;
import delivery.DeliveryInfoView;
import v4.OnItemClickListener;

public class DeliveryDialogListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public DeliveryDialogListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        ProductPayInfo payInfo = (ProductPayInfo) object;
            // Prevents a repeated tap from leaving an older delivery dialog open under the new
            // one.
            if (null != fragment.deliveryDialog) {
                fragment.deliveryDialog.dismiss();
            }
            FragmentActivity activity = fragment.getActivity();
            SalePageWrapper wrapper = fragment.salePageWrapper;
            Dialog deliveryDialog = new DeliveryDialog(activity);
            DeliveryInfoView deliveryView = new DeliveryInfoView(activity);
            // The view gets the same wrapper reference the fragment holds, assigned before the
            // view is placed in the dialog.
            deliveryView.salePageWrapper = wrapper;
            deliveryDialog.setContentView(deliveryView);
            // Kept on the fragment so the next tap can dismiss it.
            fragment.deliveryDialog = deliveryDialog;
            deliveryDialog.show();
            // Sent after show(), so the event is logged even if nothing in the dialog is touched.
            AnalyticsTracker.getInstance().sendEventWithoutLabel(
                    fragment.getContext().getString(StringRes2.ga_category_product_page),
                    fragment.getContext().getString(StringRes2.ga_action_product_page_click_delivery));
    }
}
