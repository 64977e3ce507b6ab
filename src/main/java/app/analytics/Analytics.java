package app.analytics;

import app.coupon.CouponFilter;
import app.coupon.FirstDownloadCouponFilter;

/** The app's shared choices made for what it shows: the first-download coupon filter. */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    /** Makes the quick checkout popup of the price hint bar. */
    public static final QuickCheckoutPopupFactory factory = new QuickCheckoutPopupFactory();
    private final CouponFilter couponFilter = new FirstDownloadCouponFilter();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public CouponFilter getCouponFilter() {
        return couponFilter;
    }
}
