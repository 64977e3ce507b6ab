package productactivity;

import android.app.Dialog;
import android.content.Context;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/** The dialog listing the promotions that apply to a sale page. */
public class ActivityDialog extends Dialog {

    public interface Listener {
        void onActivityClick(ProductApplicableActivityDetailModel activity);
    }

    public Listener listener;

    public ActivityDialog(Context context) {
        super(context);
    }
}
