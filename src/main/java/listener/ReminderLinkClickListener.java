/*
 * Handles clicks in three roles, chosen by the constructor: a message link, a payment row that
 * opens and closes, or a reward gift exchange. onClick checks the gift first and then the link.
 * Only when neither is set does it treat the target as a payment layout. So the fields each
 * constructor sets decide which branch runs.
 */
package listener;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import app.main.ViewIds;
import app.ui.reward.RewardGiftListAdapter;
import navigation.NavigationHelper;
import payment.view.PaymentExpandableLayout;

/**
 * A payment row's clicks: a promotion message opens its link; a row opens or closes its content, then tells its
 * listener. A reward gift's exchange button hands the gift to its exchange listener.
 */
public class ReminderLinkClickListener implements View.OnClickListener {
    private final String linkUrl;
    private final View.OnClickListener listener;
    private final View target;
    /**
     * Set only by the gift constructor. The other two constructors leave these null, which keeps
     * their clicks out of the gift branch.
     */
    private RewardGiftListAdapter.OnGiftExchangeListener giftListener;
    private RewardPointGiftList gift;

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

    public ReminderLinkClickListener(RewardGiftListAdapter.OnGiftExchangeListener giftListener, RewardPointGiftList gift) {
        this.linkUrl = null;
        this.listener = null;
        this.target = null;
        this.giftListener = giftListener;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        if (gift != null) {
            // Without an exchange listener, a gift click is swallowed and does nothing.
            if (giftListener != null) {
                giftListener.onExchange(gift);
            }
            return;
        }
        if (linkUrl != null) {
            // The link opens with the message view's context, and true asks for a new task.
            NavigationHelper.openUrl(target.getContext(), linkUrl, true);
            return;
        }
        PaymentExpandableLayout layout = (PaymentExpandableLayout) target;
        // Only a row whose expand icon is visible can open or close. Either way, the listener
        // below still hears the click.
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
