/*
 * Holds a ticket and an action code fixed at construction. A tap calls the ticket's point exchange
 * controller, passing the ticket's coupon when it exchanges.
 */
package couponticket;

import android.view.View;

/** A ticket's button: 7 exchanges points for the coupon, 8 opens the login. */
public final class CouponTicketClickListener implements View.OnClickListener {
    private final CouponTicketItemView ticketView;
    private final int action;

    public CouponTicketClickListener(CouponTicketItemView ticketView, int action) {
        this.ticketView = ticketView;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Any action code other than 7 or 8 makes the tap do nothing.
        if (action == 7) {
            ticketView.controller.exchange(ticketView.coupon);
        } else if (action == 8) {
            ticketView.controller.login();
        }
    }
}
