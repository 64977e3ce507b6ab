package delivery;

import android.app.Dialog;
import android.content.Context;

/** The dialog with a sale page's delivery and payment methods. */
public class DeliveryDialog extends Dialog {
    public DeliveryDialog(Context context) {
        super(context);
    }
}
