/*
 * Configures a coupon ticket row for point exchange and reads coupon times, sharing one Object
 * field whose content depends on the constructor used. bindView needs that field to be a
 * CouponTicketItemView. It runs the view's bind steps, hides the other action views and shows the
 * point exchange one. It then sets the button from login state, stock, end time and the user's
 * points before attaching the view to the container. The seconds getters need a TimeInfo in that
 * field instead. getInstance builds a lazily shared empty presenter, and getSharedInstance throws
 * until sharedInstance is set.
 */
package app.coupon.view;

import android.content.Context;
import android.view.View;

import com.torlanix.module.coupon.model.Coupon;

import java.util.Date;

import couponres.CouponColors;
import couponres.CouponDrawables;
import couponres.CouponStrings;
import couponticket.CouponDialogPresenter;
import couponticket.CouponTicketClickListener;
import couponticket.CouponTicketItemView;
import flags.ComposeFeatureFlags;
import theme.ThemeManager;
import vipmember2.TimeInfo;

public class CouponTicketPresenter implements CouponDialogPresenter {

    // Holds the ticket view, the application context or a TimeInfo, depending on how this instance was set up.
    public Object couponTicketView;

    public static volatile CouponTicketPresenter instance;
    public static CouponTicketPresenter sharedInstance;

    public static CouponTicketPresenter getInstance() {
        if (instance == null) {
            synchronized (CouponTicketPresenter.class) {
                if (instance == null) {
                    instance = new CouponTicketPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Throws IllegalStateException while sharedInstance is null rather than creating one.
     */
    public static CouponTicketPresenter getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("NyRepo is not init");
        }
        return sharedInstance;
    }

    public CouponTicketPresenter() {
    }

    /**
     * Stores the application context rather than the context passed in.
     */
    public CouponTicketPresenter(Context context) {
        this.couponTicketView = context.getApplicationContext();
    }

    public CouponTicketPresenter(CouponTicketItemView couponTicketView) {
        this.couponTicketView = couponTicketView;
    }

    @Override
    public void bindView(View container) {
        View view = ((CouponTicketItemView) couponTicketView).getCouponTicketView();
        ((CouponTicketItemView) couponTicketView).bindTicketView(view);
        ((CouponTicketItemView) couponTicketView).bindSelectable(false);
        ((CouponTicketItemView) couponTicketView).bindHeader();
        ((CouponTicketItemView) couponTicketView).bindPeriod();
        ((CouponTicketItemView) couponTicketView).bindSubtitle();
        ((CouponTicketItemView) couponTicketView).bindExpandable(false);
        ((CouponTicketItemView) couponTicketView).bindUsage();
        ((CouponTicketItemView) couponTicketView).bindStatus();
        ((CouponTicketItemView) couponTicketView).bindBackground();
        ((CouponTicketItemView) couponTicketView).bindTags();
        ((CouponTicketItemView) couponTicketView).bindFooter();
        CouponTicketItemView ticketView = (CouponTicketItemView) couponTicketView;
        ticketView.defaultActionView.setVisibility(View.GONE);
        ticketView.secondaryActionView.setVisibility(View.GONE);
        ticketView.statusActionView.setVisibility(View.GONE);
        ticketView.pointExchangeActionView.setVisibility(View.VISIBLE);
        if (ComposeFeatureFlags.isLoggedIn()) {
            Coupon coupon = ticketView.coupon;
            // The exchange branch needs stock left and an end time not yet passed, compared in
            // epoch milliseconds; otherwise the button shows the redeemed text and is disabled.
            if (coupon.remainingQuantity > 0 && coupon.endDateTime.getTimeLong() >= new Date().getTime()) {
                // The comparison is strict: with 120 points, a 150-point coupon is disabled while
                // a 120-point coupon stays exchangeable.
                if (ticketView.coupon.exchangePoint > ticketView.pointRepository.getCurrentPoint().doubleValue()) {
                    // The (int) cast drops any fraction from the point cost before it is formatted
                    // into the label.
                    ticketView.pointExchangeButton.setText(ticketView.getContext()
                            .getString(CouponStrings.coupon_point_exchange_list_point_exchange, Integer.toString((int) ticketView.coupon.exchangePoint)));
                    ticketView.pointExchangeButton.setTextColor(ticketView.getContext().getResources().getColor(CouponColors.cms_color_white));
                    ticketView.pointExchangeButton.setBackgroundResource(CouponDrawables.coupon_invalid_btn_bg);
                    ticketView.pointExchangeButton.setEnabled(false);
                } else {
                    ticketView.pointExchangeButton.setText(ticketView.getContext()
                            .getString(CouponStrings.coupon_point_exchange_list_point_exchange, Integer.toString((int) ticketView.coupon.exchangePoint)));
                    ticketView.pointExchangeButton.setBackgroundResource(CouponDrawables.coupon_common_button_bg);
                    ThemeManager.getInstance().applyButtonStyle(ticketView.pointExchangeButton);
                    ticketView.pointExchangeButton.setEnabled(true);
                    // Code 7 is passed to the click listener here; the logged-out branch passes 8.
                    ticketView.pointExchangeButton.setOnClickListener(new CouponTicketClickListener(ticketView, 7));
                }
            } else {
                ticketView.pointExchangeButton.setText(ticketView.getContext().getString(CouponStrings.all_coupon_redeemed));
                ticketView.pointExchangeButton.setTextColor(ticketView.getContext().getResources().getColor(CouponColors.cms_color_white));
                ticketView.pointExchangeButton.setBackgroundResource(CouponDrawables.coupon_invalid_btn_bg);
                ticketView.pointExchangeButton.setEnabled(false);
            }
        } else {
            // Logged-out users get a themed login prompt; this branch leaves the button's enabled
            // state as it was.
            ticketView.pointExchangeButton.setText(ticketView.getContext().getString(CouponStrings.login_to_view_details));
            ThemeManager.getInstance().applyButtonStyle(ticketView.pointExchangeButton);
            ticketView.pointExchangeButton.setOnClickListener(new CouponTicketClickListener(ticketView, 8));
        }
        ((CouponTicketItemView) couponTicketView).attachTo(container);
    }

    /**
     * Divides the TimeInfo start time by 1000 with truncation, so 1999 gives 1; a null field gives
     * 0.
     */
    public long getStartSeconds() {
        return couponTicketView != null ? ((TimeInfo) couponTicketView).getStartTime() / 1000L : 0L;
    }

    public long getEndSeconds() {
        return couponTicketView != null ? ((TimeInfo) couponTicketView).getEndTime() / 1000L : 0L;
    }

    public long getLengthSeconds() {
        // Returns TimeInfo's current time, not a span, divided by 1000 like the other getters.
        return couponTicketView != null ? ((TimeInfo) couponTicketView).getCurrentTime() / 1000L : 0L;
    }
}
