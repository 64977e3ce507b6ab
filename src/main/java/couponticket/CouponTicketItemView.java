/*
 * Inflates the coupon ticket layout and fills it from one coupon: its title, its formatted end
 * date and its remaining quantity. The caller must inflate with getCouponTicketView and hand the
 * view to bindTicketView. bindSelectable, bindHeader, bindPeriod, bindSubtitle and attachTo all
 * use the view stored there and throw NullPointerException if called before it. The action views
 * are kept in public fields so that other classes can reach them. The controller supplies both the
 * point repository and the exchange and login actions.
 */
package couponticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.module.coupon.model.Coupon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pointexchange.PointExchangeController;
import pointexchange.PointRepository;

/** A coupon ticket: its view with the name, end date and cost, and its action buttons. */
public class CouponTicketItemView {
    private final Context context;
    private View ticketView;
    public final Coupon coupon;
    public final PointRepository pointRepository;
    public final PointExchangeController controller;
    public View defaultActionView;
    public View secondaryActionView;
    public View statusActionView;
    public View pointExchangeActionView;
    public Button pointExchangeButton;

    public CouponTicketItemView(Context context, Coupon coupon, PointExchangeController controller) {
        this.context = context;
        this.coupon = coupon;
        this.controller = controller;
        // The point repository is read from the controller once, at construction.
        this.pointRepository = controller.getPointRepository();
    }

    public Context getContext() {
        return context;
    }

    public View getCouponTicketView() {
        // Inflated with no parent, so the root's layout attributes are dropped; attachTo later
        // adds the view with the container's default parameters.
        return LayoutInflater.from(context).inflate(R.layout.coupon_ticket_item, null, false);
    }

    /**
     * Must run before the other binds; it caches each action view by id, and a view is null if the
     * layout lacks that id.
     */
    public void bindTicketView(View view) {
        ticketView = view;
        defaultActionView = view.findViewById(R.id.coupon_ticket_default_action);
        secondaryActionView = view.findViewById(R.id.coupon_ticket_secondary_action);
        statusActionView = view.findViewById(R.id.coupon_ticket_status_action);
        pointExchangeActionView = view.findViewById(R.id.coupon_ticket_point_exchange_action);
        pointExchangeButton = view.findViewById(R.id.coupon_ticket_point_exchange_button);
    }

    public void bindSelectable(boolean selectable) {
        ticketView.setSelected(selectable);
    }

    public void bindHeader() {
        ((TextView) ticketView.findViewById(R.id.coupon_ticket_title)).setText(coupon.name);
    }

    public void bindPeriod() {
        // Formats the end time as yyyy/MM/dd in the default locale and time zone, then places it
        // in the end-time string.
        String end = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(coupon.endDateTime.getTimeLong()));
        ((TextView) ticketView.findViewById(R.id.coupon_ticket_period)).setText(context.getString(R.string.coupon_list_item_use_end_time, end));
    }

    /**
     * Shows the remaining quantity as text inside the total count string.
     */
    public void bindSubtitle() {
        ((TextView) ticketView.findViewById(R.id.coupon_ticket_subtitle)).setText(context.getString(R.string.coupon_total_count, String.valueOf(coupon.remainingQuantity)));
    }

    public void bindExpandable(boolean expandable) {
    }

    public void bindUsage() {
    }

    public void bindStatus() {
    }

    public void bindBackground() {
    }

    public void bindTags() {
    }

    public void bindFooter() {
    }

    /**
     * Throws ClassCastException if the container is not a ViewGroup, and addView throws
     * IllegalStateException if the ticket view already has a parent.
     */
    public void attachTo(View container) {
        ((ViewGroup) container).addView(ticketView);
    }
}
