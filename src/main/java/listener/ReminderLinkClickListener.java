package listener;

import android.view.View;
import android.widget.TextView;

import app.main.ViewIds;
import navigation.NavigationHelper;
import payment.view.PaymentExpandableLayout;

/** A payment row's clicks: a promotion message opens its link; a row opens or closes its content, then tells its listener. */
public class ReminderLinkClickListener implements View.OnClickListener {
    private final String linkUrl;
    private final View.OnClickListener listener;
    private final View target;

    public ReminderLinkClickListener(String linkUrl, TextView message) {
        this.linkUrl = linkUrl;
        this.listener = null;
        this.target = message;
    }

    public ReminderLinkClickListener(View.OnClickListener listener, PaymentExpandableLayout layout) {
        this.linkUrl = null;
        this.listener = listener;
        this.target = layout;
    }

    @Override
    public void onClick(View v) {
        if (linkUrl != null) {
            NavigationHelper.openUrl(target.getContext(), linkUrl, true);
            return;
        }
        PaymentExpandableLayout layout = (PaymentExpandableLayout) target;
        if (layout.findViewById(ViewIds.paymentExpandableIcon).getVisibility() == View.VISIBLE) {
            if (layout.getExpandableContent().getVisibility() == View.VISIBLE) {
                layout.collapse();
            } else {
                layout.expand();
            }
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
